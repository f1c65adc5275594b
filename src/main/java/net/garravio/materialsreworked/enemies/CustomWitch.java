/*
 * Defines a Witch subtype that changes which splash potion it throws and heals itself after
 * drinking certain potions. m_6504_ picks a potion from the target's type, health, effects and
 * horizontal distance, then builds, aims and spawns the projectile. m_8107_ copies the held item
 * before the parent step and compares the m_34161_ state around that step. A one-tick delayed task
 * then reads the copy's effects and may restore health.
 */
package net.garravio.materialsreworked.enemies;

import java.util.Collections;
import java.util.List;

import net.minecraft.server.TickTask;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class CustomWitch extends Witch {

    public CustomWitch(EntityType<? extends Witch> entityType, Level world) {
        super(entityType, world);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Keep original AI goals
    }

    @Override
    public void m_6504_(LivingEntity target, float distanceFactor) {
        // Nothing is thrown while m_34161_ returns true.
        if (!this.m_34161_()) {
            Vec3 vec3 = target.m_20184_();
            // dx and dz lead the target by one tick of its m_20184_ vector, while dy aims 1.1
            // below m_20188_ with no lead.
            double dx = target.m_20185_() + vec3.f_82479_ - this.m_20185_();
            double dy = target.m_20188_() - 1.1F - this.m_20186_();
            double dz = target.m_20189_() + vec3.f_82481_ - this.m_20189_();
            double horizontalDistance = Math.sqrt(dx * dx + dz * dz);
            // This default is replaced by the first branch that matches, checked in order. For
            // example, a non-Raider with 6 health at horizontal distance 10 and without f_19597_
            // fails the health test and gets f_43615_.
            Potion potion = Potions.f_43582_;
            if (target instanceof Raider) {
                if (target.m_21223_() <= 4.0F) {
                    potion = Potions.f_43623_;
                } else {
                    potion = Potions.f_43587_;
                }

                // This runs for every Raider target after the potion is chosen, so the potion is
                // still thrown but the witch's target is cleared.
                this.m_6710_(null);
            } else if (!target.m_21023_(MobEffects.f_19615_) && target.m_21223_() >= 8.0F) {
                potion = Potions.f_43598_;
            } else if (horizontalDistance >= 8.0F && !target.m_21023_(MobEffects.f_19597_)) {
                potion = Potions.f_43615_;
            } else if (horizontalDistance <= 3.0F && !target.m_21023_(MobEffects.f_19613_) && this.f_19796_.m_188501_() < 0.25F) {
                potion = Potions.f_43593_;
            }

            ThrownPotion thrownpotion = new ThrownPotion(this.m_9236_(), this);
            // Only the f_43598_ choice gets a custom effect list; every other choice uses the
            // plain potion on an f_42736_ stack.
            if (potion == Potions.f_43598_) {
                // Create a custom potion with an explicit 200-tick effect
                ItemStack witherPotion = PotionUtils.m_43549_(new ItemStack(Items.f_42736_), Potions.f_43598_);
                witherPotion = PotionUtils.m_43552_(witherPotion, Collections.singletonList(
                        new MobEffectInstance(MobEffects.f_19615_, 200, 0)));
                thrownpotion.m_37446_(witherPotion);
            } else {
                thrownpotion.m_37446_(PotionUtils.m_43549_(new ItemStack(Items.f_42736_), potion));
            }

            thrownpotion.m_146926_(thrownpotion.m_146909_() - 20.0F);
            // The aim adds 0.2 height per block of horizontal distance, so a target 10 blocks away
            // adds 2.0 to dy.
            thrownpotion.m_6686_(dx, dy + horizontalDistance * 0.2D, dz, 0.75F, 8.0F);
            // The pitch varies between 0.8 and 1.2, and no sound plays while m_20067_ is true.
            if (!this.m_20067_()) {
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12553_, this.m_5720_(), 1.0F, 0.8F + this.f_19796_.m_188501_() * 0.4F);
            }

            this.m_9236_().m_7967_(thrownpotion);
        }
    }

    @Override
    public void m_8107_() {
        // The held item is copied before the parent step, which may change it. Outside m_34161_
        // the empty stack is used, so the m_41619_ test below fails.
        ItemStack drinking = this.m_34161_() ? this.m_21205_().m_41777_() : ItemStack.f_41583_;
        super.m_8107_();

        // The witch's own drinking timer ran out in this step: the potion was drunk
        if (!m_9236_().f_46443_ && m_6084_() && !drinking.m_41619_() && !this.m_34161_()) {
            // Only f_42589_ items qualify for the delayed check.
            if (drinking.m_150930_(Items.f_42589_)) {
                // Check the drunk potion on the next tick
                m_9236_().m_7654_().m_6937_(new TickTask(1, () -> {
                    if (m_6084_()) {
                        List<MobEffectInstance> effects = PotionUtils.m_43547_(drinking);
                        // Heals 10 on the first f_19601_ effect found; the return stops a second
                        // match from healing again.
                        for (MobEffectInstance effect : effects) {
                            if (effect.m_19544_() == MobEffects.f_19601_) {
                                // reward health
                                this.m_5634_(10f);
                                return;
                            }
                        }
                    }
                }));
            }
        }
    }
}
