/*
 * Defines a hostile golem that runs on both sides each update. The client-side branch scatters
 * smoke and cloud particles around it. The other branch counts calls and damages players within
 * four blocks on every fifth call. Below half health it applies a lasting effect once, recorded in
 * a synced byte flag that is saved to and restored from the tag so the effect survives reloading.
 * The goal setup, three nested goal classes and the target override all limit pursuit and
 * retaliation to players.
 */
package net.garravio.materialsreworked.enemies;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsTargetGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.garravio.materialsreworked.render.ModParticles;

public class OmenGolem extends IronGolem {

    /**
     * A bit set packed into one synced byte; only the bit with value 1 is used, and setSpeedBoost
     * preserves the other bits.
     */
    private static final EntityDataAccessor<Byte> DATA_FLAGS_ID = SynchedEntityData.m_135353_(OmenGolem.class, EntityDataSerializers.f_135027_);
    /**
     * Used as a mask, so it must stay a single bit distinct from any other flag bit.
     */
    private static final int SPEED_BOOST_FLAG = 1; // Flag for speed boost state

    private static final int AURA_RADIUS = 4; // Radius in blocks
    private static final int DAMAGE_INTERVAL = 5; // Ticks between damage applications (0.25 seconds)
    private static final float AURA_DAMAGE = 2.0F; // Damage per application (2 half-hearts)
    private static final int SIGHT_DISTANCE = 20; // Distance the golem can see/sense players
    /**
     * Not written by m_7380_, so after loading it restarts at zero and the first pulse comes
     * DAMAGE_INTERVAL calls later.
     */
    private int auraDamageTicks = 0; // Counter for damage interval

    @Override
    public boolean m_5545_(LevelAccessor level, MobSpawnType spawnType) {
        // STRUCTURE and NATURAL spawn types always get false; every other type falls through to
        // the parent's check.
        if (spawnType != MobSpawnType.STRUCTURE && spawnType != MobSpawnType.NATURAL) {
            return super.m_5545_(level, spawnType);
        }
        return false;
    }

    @Override
    public boolean m_28876_() {
        // Overrides isPlayerCreated(); this golem is never player-created
        return false;
    }

    public OmenGolem(EntityType<? extends OmenGolem> entityType, Level level) {
        super(entityType, level);
        this.m_28887_(false);
        this.f_21364_ = 50; // Experience dropped on death
    }

    protected void m_8099_() {
        // Melee has the top movement priority and may keep chasing unseen targets; the move goal
        // at 2 runs only for living players within 20 blocks.
        this.f_21345_.m_25352_(1, new OmenGolemMeleeAttackGoal(this, 0.4D, true));
        this.f_21345_.m_25352_(2, new OmenGolemMoveToTargetGoal(this, 0.4D, SIGHT_DISTANCE));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 0.3D));
        this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 20.0F));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        // Retaliation at 1 outranks seeking the nearest player at 2; both end up limited to
        // players by the nested goal and by m_6779_.
        this.f_21346_.m_25352_(1, new OmenGolemHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal(this, Player.class, true));
    }

    public static AttributeSupplier.Builder m_28883_() {
        // With 125 max health, the stage-two check in m_8107_ triggers once health is 62.5 or
        // less.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 125.0D) // Increased max health
                .m_22268_(Attributes.f_22279_, 0.4D) // Base speed (increased in second stage)
                .m_22268_(Attributes.f_22278_, 1.0D) // Knockback resistant
                .m_22268_(Attributes.f_22281_, 20.0D) // Melee damage
                .m_22268_(Attributes.f_22277_, 40.0D);  // Follow range
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // The byte must be registered with 0 here before hasSpeedBoost or setSpeedBoost can read
        // it, so a new golem starts without the stage-two flag.
        this.f_19804_.m_135372_(DATA_FLAGS_ID, (byte)0);
    }

    private boolean hasSpeedBoost() {
        // Masks bit 1 only, so both 0b01 and 0b11 count as boosted.
        return (this.f_19804_.m_135370_(DATA_FLAGS_ID) & SPEED_BOOST_FLAG) != 0;
    }

    private void setSpeedBoost(boolean value) {
        // Reads the current byte so only bit 1 changes: with flags 0b10, true gives 0b11 and false
        // gives 0b10.
        byte flags = this.f_19804_.m_135370_(DATA_FLAGS_ID);
        if (value) {
            this.f_19804_.m_135381_(DATA_FLAGS_ID, (byte)(flags | SPEED_BOOST_FLAG));
        } else {
            this.f_19804_.m_135381_(DATA_FLAGS_ID, (byte)(flags & ~SPEED_BOOST_FLAG));
        }
    }

    @Override
    public void m_8107_() {
        super.m_8107_();

        Level level = this.m_9236_();

        // Damage, sounds and the stage change happen only when this is false, so they are not
        // repeated on the client.
        if (level.f_46443_) {
            // Client-side particle effects only
            // Dark smoke aura
            level.m_7106_(ModParticles.OMEN_SMOKE.get(),
                    m_20185_() + (f_19796_.m_188500_() - 0.5) * 0.5,
                    m_20186_() + 1.5 + f_19796_.m_188500_() * 0.5,
                    m_20189_() + (f_19796_.m_188500_() - 0.5) * 0.5,
                    0, 0.1, 0);

            // Cloud particles below for ground level aura indication
            for (int i = 0; i < 2; i++) {
                // A uniform angle and a distance in [0, 4) spread clouds over the aura's disc;
                // with angle 0 and distance 2 the cloud lands 2 blocks along z and 0 along x.
                double angle = f_19796_.m_188500_() * Math.PI * 2;
                double distance = f_19796_.m_188500_() * AURA_RADIUS;
                double x = m_20185_() + Math.sin(angle) * distance;
                double z = m_20189_() + Math.cos(angle) * distance;
                level.m_7106_(ParticleTypes.f_123783_, x, m_20186_() + f_19796_.m_188500_() * 2, z, 0, 1, 0);
            }
        } else {
            // Server-side aura damage
            auraDamageTicks++;
            // The counter runs 1 to 5, fires on the fifth call and resets, giving one damage pulse
            // per five calls.
            if (auraDamageTicks >= DAMAGE_INTERVAL) {
                auraDamageTicks = 0;

                // Find all nearby players and damage them
                List<Player> nearbyPlayers = level.m_45976_(Player.class,
                        this.m_20191_().m_82400_(AURA_RADIUS));

                // The query box is the golem's bounding box grown by 4 on every side, which
                // reaches beyond the radius into corners and upward, so each player is filtered
                // again by squared distance.
                for (Player player : nearbyPlayers) {
                    // Only players within the aura radius are affected
                    double distanceSq = player.m_20280_(this);
                    // Compares squared values to avoid a square root: the limit is 16, so a player
                    // 3 blocks away (9) is hit and one 4.5 blocks away (20.25) is not.
                    if (distanceSq <= AURA_RADIUS * AURA_RADIUS) {
                        // Apply damage
                        player.m_6469_(this.m_269291_().m_269104_(this, this), AURA_DAMAGE);

                        // Add some "drain" particle effects
                        ((ServerLevel)level).m_8767_(ParticleTypes.f_123744_,
                                player.m_20185_(),
                                player.m_20186_() + 1.0,
                                player.m_20189_(),
                                10,  // count
                                0.5, // dx
                                0.5, // dy
                                0.5, // dz
                                0.1); // speed
                    }
                }
            }
        }

        // Random ambient sound effects
        if (!level.f_46443_ && this.f_19796_.m_188503_(200) == 0) {
            // About one call in 200 plays the sound, always at pitch 0.3.
            this.m_5496_(SoundEvents.f_12425_, 1.0F, 0.3F);
        }

        // Enter Stage 2 when at or below 50% health
        if (!this.m_9236_().f_46443_ && !hasSpeedBoost() && this.m_21223_() <= this.m_21233_() / 2.0F) {
            // The hasSpeedBoost check above makes this block run once. Integer.MAX_VALUE keeps the
            // amplifier-2 effect in place, and both false arguments are passed to the effect
            // instance.
            this.m_7292_(new MobEffectInstance(MobEffects.f_19596_, Integer.MAX_VALUE, 2, false, false));
            this.m_5496_(SoundEvents.f_12644_, 0.6F, 0.3F);
            ((ServerLevel) this.m_9236_()).m_8767_(ParticleTypes.f_123744_,
                    this.m_20185_(),
                    this.m_20186_() + 2.0,
                    this.m_20189_(),
                    20, 1.0, 1.0, 1.0, 0.5);
            // Set after the effect so the next call sees the flag and skips this block; this is
            // also the value m_7380_ saves.
            setSpeedBoost(true);
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Only the flag is stored; m_7378_ rebuilds the effect from it.
        tag.m_128379_("SpeedBoostApplied", hasSpeedBoost());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // The flag is restored before the first update, so the stage-two block does not replay its
        // sound and particles. The effect is then reapplied with the same duration and amplifier
        // as in m_8107_.
        boolean hadSpeedBoost = tag.m_128471_("SpeedBoostApplied");
        setSpeedBoost(hadSpeedBoost);

        // Reapply effects if needed
        if (hadSpeedBoost) {
            this.m_7292_(new MobEffectInstance(MobEffects.f_19596_, Integer.MAX_VALUE, 2, false, false));
        }
    }

    //Inner class for move to target goal to only target PLAYERS and only within JUST FAR ENOUGH
    private static class OmenGolemMoveToTargetGoal extends MoveTowardsTargetGoal {
        private final OmenGolem golem;
        private final double sightDistanceSq;

        public OmenGolemMoveToTargetGoal(OmenGolem golem, double speedModifier, float maxDistance) {
            super(golem, speedModifier, maxDistance);
            this.golem = golem;
            // Squared once here so both checks compare against m_20280_ without a square root; 20
            // becomes 400.
            this.sightDistanceSq = maxDistance * maxDistance;
        }

        @Override
        public boolean m_8036_() {
            // Starting needs the target to be a living player within range, and the parent's own
            // start check must also pass; any other target makes this return false.
            LivingEntity target = this.golem.m_5448_();
            if (target instanceof Player && target.m_6084_()) {
                // Check if player is within "sight" range in any direction (360 degrees); the parent sets the spot to walk to
                return this.golem.m_20280_(target) <= this.sightDistanceSq && super.m_8036_();
            }
            return false;
        }

        @Override
        public boolean m_8045_() {
            // Unlike m_8036_, continuing skips the parent's check, so the goal keeps running while
            // the player stays alive and within 20 blocks.
            LivingEntity target = this.golem.m_5448_();
            if (target instanceof Player && target.m_6084_()) {
                // Continue following while player is within range
                return this.golem.m_20280_(target) <= this.sightDistanceSq;
            }
            return false;
        }
    }

    // Inner class for Melee Attack Goal for Reach distance scaling
    private static class OmenGolemMeleeAttackGoal extends MeleeAttackGoal {
        public OmenGolemMeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
            super(mob, speedModifier, followingTargetEvenIfNotSeen);
        }

        @Override
        protected double m_6639_(LivingEntity entity) {
            // A fixed 4 plus the target's width; a target 0.6 wide gives 4.6.
            return 4.0D + entity.m_20205_();
        }
    }

    // Inner class for Hurt By Target Goal that only activates if attacked by a player
    private static class OmenGolemHurtByTargetGoal extends HurtByTargetGoal {
        public OmenGolemHurtByTargetGoal(PathfinderMob mob) {
            super(mob);
        }

        @Override
        public boolean m_8036_() {
            // Only a player attacker lets the parent's logic run, so hits from other mobs never
            // set a retaliation target here.
            LivingEntity attacker = this.f_26135_.m_21188_();
            return attacker instanceof Player && super.m_8036_();
        }
    }

    // Standard Iron Golem methods
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_12008_;
    }

    public float m_6100_() {
        return 0.3F;
    }

    protected SoundEvent m_5592_() {
        return SoundEvents.f_12059_;
    }

    protected void m_7355_(BlockPos pos, BlockState state) {
        // Plays this sound on each call with volume 1.5 and pitch 0.3 and does not call the
        // parent.
        this.m_5496_(SoundEvents.f_215762_, 1.5F, 0.3F);
    }

    public boolean m_6549_(EntityType<?> entityType) {
        // True only for the single type f_20532_.
        return entityType == EntityType.f_20532_;
    }

    public boolean m_6673_(DamageSource source) {
        // True for any source whose m_7639_ entity is non-null and not a player. A null entity or
        // a player goes to the parent's answer.
        return (source.m_7639_() != null && !(source.m_7639_() instanceof Player)) || super.m_6673_(source);
    }

    @Override
    public boolean m_6779_(LivingEntity target) {
        // Any non-player target fails here before the parent is asked.
        return target instanceof Player && super.m_6779_(target);
    }

    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        // Ignores the distance argument, so no player range changes the result.
        return false; // Disable despawn
    }
}
