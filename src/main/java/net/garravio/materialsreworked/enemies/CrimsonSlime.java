/*
 * Defines a Slime subtype that heals itself while wounded, takes half damage, ignores arrows and
 * removes itself after a random lifespan when m_33632_ returns 1. Its per-instance state is three
 * fields that m_8107_ advances on each call: a lifespan counter, that counter's randomly chosen
 * limit, and a healing counter. The remaining overrides swap the particle option for a block
 * particle of Blocks.f_50699_ and replace the byte-event effect and two sounds.
 */
package net.garravio.materialsreworked.enemies;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class CrimsonSlime extends Slime {
    private int smallSlimeLifespan = 0;
    private final int MAX_SMALL_SLIME_LIFESPAN;
    private int healingTimer = 0;
    private static final int HEALING_DELAY = 60;
    private static final int HEALING_INTERVAL = 20;

    public CrimsonSlime(EntityType<? extends Slime> entityType, Level level) {
        super(entityType, level);
        // The limit is chosen once per instance from the entity's own random source, so slimes
        // created together expire at different times.
        this.MAX_SMALL_SLIME_LIFESPAN = 100 + this.f_19796_.m_188503_(61); // 100-160 ticks
    }

    /**
     * Attributes start from Mob's base builder rather than Slime's, then these four values are set
     * on top.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 4.0D)
                .m_22268_(Attributes.f_22279_, 0.2F)
                .m_22268_(Attributes.f_22281_, 3.5D)
                .m_22268_(Attributes.f_22278_, 1.0D);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();

        // The lifespan counter advances only while m_33632_ returns 1; a larger slime's counter
        // stays at 0.
        if (!this.m_9236_().f_46443_ && this.m_33632_() == 1) {
            this.smallSlimeLifespan++;
            // The warning sounds and 15 block particles fire exactly once, five calls before
            // removal; a limit of 130 triggers them at count 125 and m_146870_ at 130.
            if (this.smallSlimeLifespan == this.MAX_SMALL_SLIME_LIFESPAN - 5) {
                this.m_5496_(SoundEvents.f_12609_, 1.0F, 1.0F);
                this.m_5496_(SoundEvents.f_12193_, 0.8F, 0.9F);
                ((ServerLevel) this.m_9236_()).m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50699_.m_49966_()),
                        this.m_20185_(), this.m_20186_() + 0.2D, this.m_20189_(), 15, 0.3D, 0.2D, 0.3D, 0.05D);
            }
            if (this.smallSlimeLifespan >= this.MAX_SMALL_SLIME_LIFESPAN) {
                this.m_146870_();
            }
        }

        // Healing needs the f_46443_ flag unset, health below m_21233_ and f_20916_ equal to 0;
        // any other case resets the counter, so the full delay starts over.
        if (!this.m_9236_().f_46443_ && this.m_21223_() < this.m_21233_()) {
            if (this.f_20916_ == 0) {
                this.healingTimer++;
                // With DELAY 60 and INTERVAL 20, 3.0 health is restored at counts 60, 80, 100 and
                // so on, so every 20 calls after a 60-call wait.
                if (this.healingTimer >= HEALING_DELAY && this.healingTimer % HEALING_INTERVAL == 0) {
                    this.m_5634_(3.0F);
                    this.m_5496_(SoundEvents.f_12521_, 1.0F, 0.5F);
                    this.m_5496_(SoundEvents.f_144059_, 1.0F, 1.0F);

                    ((ServerLevel) this.m_9236_()).m_8767_(
                            ParticleTypes.f_123784_,
                            this.m_20185_(), this.m_20186_() + this.m_20206_() / 2.0F, this.m_20189_(),
                            10 * this.m_33632_(),
                            this.m_20205_() / 2.0F, this.m_20206_() / 2.0F, this.m_20205_() / 2.0F,
                            0.01D);
                }
            } else {
                this.healingTimer = 0;
            }
        } else {
            this.healingTimer = 0;
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // The halved amount is only used after the arrow check: 6.0 incoming reaches the parent as
        // 3.0.
        float reducedAmount = amount * 0.5F;
        // Any source whose m_7640_ entity is an AbstractArrow skips the parent call entirely, so
        // it causes no damage, no sound and no particles.
        if (source.m_7640_() instanceof AbstractArrow) {
            return false; // Full immunity to arrows
        }

        boolean wasHurt = super.m_6469_(source, reducedAmount);
        if (wasHurt && !this.m_9236_().f_46443_) {
            this.m_5496_(SoundEvents.f_12135_, 1.0F, 1.0F);
            this.m_5496_(SoundEvents.f_12120_, 1.0F, 1.0F);

            // The particle count scales with m_33632_: 5 at size 1, 10 at 2, 20 at 4.
            int particleCount = 5 * this.m_33632_();
            ((ServerLevel) this.m_9236_()).m_8767_(
                    new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50699_.m_49966_()),
                    this.m_20185_(), this.m_20186_() + this.m_20206_() / 2.0F, this.m_20189_(),
                    particleCount,
                    this.m_20205_() / 2.0F, this.m_20206_() / 2.0F, this.m_20205_() / 2.0F,
                    0.1D);
        }

        return wasHurt;
    }

    @Override
    public net.minecraft.core.particles.ParticleOptions m_6300_() {
        return new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50699_.m_49966_());
    }

    @Override
    public void m_7822_(byte id) {
        // Byte id 1 gets a custom ring of particles and a sound; every other id goes to the
        // parent.
        if (id == 1) {
            net.minecraft.core.particles.ParticleOptions particleOptions = this.m_6300_();

            // Places m_33632_ * 8 particles at random angles over a full turn, each at 0.5 to 1.0
            // times half the size value; size 2 gives 16 particles between 0.5 and 1.0 blocks out.
            for (int i = 0; i < this.m_33632_() * 8; ++i) {
                float angle = this.f_19796_.m_188501_() * 6.2831855F;
                float spread = this.f_19796_.m_188501_() * 0.5F + 0.5F;
                float offsetX = Mth.m_14031_(angle) * this.m_33632_() * 0.5F * spread;
                float offsetZ = Mth.m_14089_(angle) * this.m_33632_() * 0.5F * spread;

                this.m_9236_().m_7106_(particleOptions,
                        this.m_20185_() + offsetX,
                        this.m_20186_(),
                        this.m_20189_() + offsetZ,
                        0.0D, 0.0D, 0.0D);
            }

            // The pitch formula ((r1 - r2) * 0.2 + 1.0) / 0.8 always lands between 1.0 and 1.5,
            // because r1 - r2 lies between -1 and 1.
            this.m_5496_(this.m_7905_(), this.m_6121_(),
                    ((this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F + 1.0F) / 0.8F);
        } else {
            super.m_7822_(id);
        }
    }

    @Override
    public SoundEvent m_7903_() {
        return SoundEvents.f_12193_;
    }

    /**
     * This sound is also played by the byte-1 event above and on each successful hit.
     */
    @Override
    public SoundEvent m_7905_() {
        return SoundEvents.f_12135_;
    }
}
