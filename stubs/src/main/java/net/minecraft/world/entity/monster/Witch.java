// Stand-in for Minecraft's Witch: only what Materials Reworked uses.
package net.minecraft.world.entity.monster;

import java.util.EnumSet;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;

/**
 * Throws harming potions at its target every 60 ticks; when hurt it sometimes drinks a healing potion, on its own
 * drinking timer (not the item-use countdown): when that runs out the hand empties and the potion's effects apply.
 */
public class Witch extends net.minecraft.world.entity.raid.Raider implements RangedAttackMob {
    private boolean drinking;
    private int drinkTime;

    public Witch(EntityType<? extends Witch> type, Level level) { super(type, level); }

    protected void m_8099_() {
        f_21345_.m_25352_(2, new ThrowGoal());
        f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        f_21345_.m_25352_(3, new RandomLookAroundGoal(this));
        f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public static AttributeSupplier.Builder m_34155_() {
        return Monster.m_33035_().m_22268_(Attributes.f_22276_, 26.0D).m_22268_(Attributes.f_22279_, 0.25D);
    }

    public boolean m_34161_() { return drinking; }

    /**
     * Only healing is ever drunk here, while hurt and at a 5% chance; Minecraft's Witch also
     * drinks water breathing, fire resistance or swiftness when the situation calls for them.
     */
    public void m_8107_() {
        if (!m_9236_().f_46443_ && m_6084_() && drinking && drinkTime-- <= 0) {
            drinking = false;
            ItemStack potion = m_21205_();
            m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
            for (MobEffectInstance e : PotionUtils.m_43547_(potion)) m_7292_(new MobEffectInstance(e.m_19544_(), e.m_19557_(), e.m_19564_()));
        } else if (!m_9236_().f_46443_ && m_6084_() && !drinking && m_21223_() < m_21233_() && m_217043_().m_188501_() < 0.05F) {
            m_8061_(EquipmentSlot.MAINHAND, PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43623_));
            drinkTime = m_21205_().m_41779_();
            drinking = true;
        }
        super.m_8107_();
    }

    /**
     * This stub always throws harming; Minecraft's Witch picks slowness, weakness or poison by the
     * target's state and distance, and throws healing or regeneration at raider allies.
     */
    public void m_6504_(LivingEntity target, float power) {
        if (m_34161_()) return;
        double dx = target.m_20185_() + target.m_20184_().f_82479_ - m_20185_(), dz = target.m_20189_() + target.m_20184_().f_82481_ - m_20189_();
        double dy = target.m_20188_() - 1.1D - m_20186_(), h = Math.sqrt(dx * dx + dz * dz);
        ThrownPotion potion = new ThrownPotion(m_9236_(), this);
        potion.m_37446_(PotionUtils.m_43549_(new ItemStack(Items.f_42736_), Potions.f_43582_));
        potion.m_6686_(dx, dy + h * 0.2D, dz, 0.75F, 8.0F);
        m_5496_(SoundEvents.f_12553_, 1.0F, 1.0F);
        m_9236_().m_7967_(potion);
    }

    private class ThrowGoal extends Goal {
        private int cooldown;

        ThrowGoal() { m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK)); }

        public boolean m_8036_() {
            LivingEntity target = m_5448_();
            return target != null && target.m_6084_();
        }

        public void m_8041_() { m_21573_().m_26573_(); }

        public void m_8037_() {
            LivingEntity target = m_5448_();
            double dist = m_20280_(target);
            if (dist > 100.0D) m_21573_().m_5624_(target, 1.0D);
            else m_21573_().m_26573_();
            m_21563_().m_24960_(target, 30.0F, 30.0F);
            if (--cooldown <= 0 && dist <= 100.0D) {
                cooldown = 60;
                m_6504_(target, 1.0F);
            }
        }
    }
}
