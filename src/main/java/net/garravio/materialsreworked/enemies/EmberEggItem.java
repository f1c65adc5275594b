/*
 * Turns a dropped egg into a timed summon. Because hasCustomEntity returns true, createEntity
 * replaces the plain drop with CustomEmberEggEntity. Each tick that entity splits its work on
 * f_46443_: one side draws particles, and the other counts consecutive ticks where m_20096_()
 * holds. At 100 such ticks it spawns a NetherlingSkeleton at half of m_21233_() health, plays
 * particles and two sounds, and discards itself. The red tooltip line is added no matter the flag
 * or level.
 */
package net.garravio.materialsreworked.enemies;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class EmberEggItem extends Item {
    public EmberEggItem(Item.Properties pProperties) {
        super(pProperties);
    }

    @Override
    public boolean m_41475_() {
        return true;
    }

    @Override
    public boolean hasCustomEntity(ItemStack stack) {
        return true;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("The Essence of Rebirth useful for mind-bending recipes").m_130940_(ChatFormatting.RED));
    }

    @Override
    public Entity createEntity(Level level, Entity location, ItemStack stack) {
        // Only the location entity's coordinates and the stack are handed to the new entity.
        return new CustomEmberEggEntity(level, location.m_20185_(), location.m_20186_(), location.m_20189_(), stack);
    }

    private static class CustomEmberEggEntity extends ItemEntity {
        private static final int TICKS_TO_SUMMON = 100; // 5 seconds
        /**
         * Consecutive ticks counted by handleSummoning. It goes back to 0 on any tick where
         * m_20096_() is false, so a bounce or fall restarts the full 100-tick wait.
         */
        private int groundTime = 0;

        public CustomEmberEggEntity(Level level, double x, double y, double z, ItemStack stack) {
            super(level, x, y, z, stack);
            // With lifespan at Integer.MAX_VALUE, the usual age-based removal of an ItemEntity
            // cannot end the egg before it summons.
            this.lifespan = Integer.MAX_VALUE;
            this.m_32064_();
            // 40 ticks is two seconds at 20 ticks per second.
            this.m_32010_(40); // Pickup delay
        }

        @Override
        public boolean m_6469_(DamageSource source, float amount) {
            // Ignore damage of this type
            if (source.m_276093_(DamageTypes.f_268565_)) {
                return false;
            }
            return super.m_6469_(source, amount);
        }

        @Override
        public boolean m_6128_() {
            return true;
        }

        @Override
        public boolean m_5825_() {
            return true;
        }

        @Override
        public void m_8119_() {
            // super runs first, so the m_20096_() check in handleSummoning sees this tick's
            // movement.
            super.m_8119_();

            if (this.m_9236_().f_46443_) {
                spawnAmbientParticles();
            }

            // The m_6084_() check keeps an egg that is already removed from counting or summoning
            // again.
            if (!this.m_9236_().f_46443_ && this.m_6084_()) {
                handleSummoning();
            }
        }

        private void spawnAmbientParticles() {
            // x and z are shifted by (random - 0.5) * 0.25, at most 0.125 blocks either way; for
            // example, a random value of 0.9 gives +0.1. y is always 0.25 above the entity.
            double x = this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 0.25;
            double y = this.m_20186_() + 0.25;
            double z = this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 0.25;
            this.m_9236_().m_7106_(ParticleTypes.f_123744_, x, y, z, 0.0, 0.05, 0.0);
        }

        private void handleSummoning() {
            if (this.m_20096_()) {
                // Pre-increment means the summon fires on the 100th consecutive grounded tick.
                // m_146870_ follows at once, so one egg yields one skeleton.
                if (++groundTime >= TICKS_TO_SUMMON) {
                    summonNetherling();
                    this.m_146870_();
                }
            } else {
                groundTime = 0;
            }
        }

        private void summonNetherling() {
            NetherlingSkeleton netherling = new NetherlingSkeleton(
                EntityRegistry.NETHERLING.get(),
                this.m_9236_()
            );
            netherling.m_6027_(this.m_20185_(), this.m_20186_(), this.m_20189_());

            RandomSource random = this.m_9236_().m_213780_();
            DifficultyInstance difficulty = this.m_9236_().m_6436_(this.m_20183_());
            netherling.m_213945_(random, difficulty);
            // Health is set after m_213945_ to half of m_21233_(); for example, a maximum of 20
            // gives 10.
            netherling.m_21153_(netherling.m_21233_() * 0.5F);

            this.m_9236_().m_7967_(netherling);

            // The particle burst goes out only when the level is a ServerLevel: 50 particles
            // centred 0.5 above the egg, spread 0.5 on each axis, with speed 0.1.
            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(
                    ParticleTypes.f_123744_,
                    this.m_20185_(),
                    this.m_20186_() + 0.5,
                    this.m_20189_(),
                    50,
                    0.5, 0.5, 0.5,
                    0.1
                );
            }

            // Both sounds play at the egg's block position with a null first argument, one at
            // pitch 1.2 and one at 0.8, each at volume 1.0.
            this.m_9236_().m_5594_(null, this.m_20183_(),
                SoundEvents.f_11701_,
                SoundSource.HOSTILE,
                1.0F, 1.2F
            );
            this.m_9236_().m_5594_(null, this.m_20183_(),
                SoundEvents.f_11874_,
                SoundSource.HOSTILE,
                1.0F, 0.8F
            );
        }
    }
}
