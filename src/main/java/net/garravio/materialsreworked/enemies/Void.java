/*
 * Runs a Blaze-based flying mob that targets the nearest player, holds a height above that target,
 * and fires a VoidEncasingProjectile. VoidAttackGoal sets the shared shouldFireCustomProjectile
 * flag and then calls m_6504_ itself, so a shot needs both the goal's attackCooldown and the mob's
 * own projectileCooldown to have run out. While any other living Monster that is not a Void is
 * within 16 blocks, the mob turns away most damage and switches its particles and sounds. On each
 * server tick it also pulls the nearest qualifying player within MAGNET_RANGE towards its centre.
 */
package net.garravio.materialsreworked.enemies;

import java.util.EnumSet;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.garravio.materialsreworked.render.ModParticles;

public class Void extends Blaze implements RangedAttackMob {

    // Magnet Configuration
    private static final double MAGNET_RANGE = 3.0;
    /**
     * Base speed added to a player's velocity on each server tick of pulling. A player who is not
     * moving gets a much larger bonus on top of it in m_8119_.
     */
    private static final double MAGNET_PULL_STRENGTH = 0.0005;
    /**
     * Set to 72 after a shot and lowered by one on each m_8024_ call. m_6504_ fires only once it
     * reaches zero.
     */
    private int projectileCooldown = 0;
    /**
     * One-shot request flag. The goal sets it right before calling m_6504_, and it is cleared
     * after any attempt that passes the gate. The goal also clears it when it stops or loses its
     * target.
     */
    private boolean shouldFireCustomProjectile = false;
    private static final int maxAttackTime = 60;

    public Void(EntityType<? extends Blaze> entityType, Level level) {
        super(entityType, level);
        this.f_21364_ = 20;
    }

    /**
     * Starts from the Monster attribute defaults and overrides three of them.
     */
    public static AttributeSupplier.Builder m_32238_() {
        return Monster.m_33035_().m_22268_(Attributes.f_22276_, 46.0D)
                .m_22268_(Attributes.f_22279_, 0.23)
                .m_22268_(Attributes.f_22277_, 16.0D);
    }

    /**
     * Plays two sounds, each at volume 0.1 and pitch 0.2.
     */
    protected void m_6677_(DamageSource source) {
        this.m_5496_(SoundEvents.f_12644_, 0.1F, 0.2F);
        this.m_5496_(SoundEvents.f_215763_, 0.1F, 0.2F);
    }

    /**
     * Lower numbers win in the goal selectors. VoidAttackGoal claims MOVE and LOOK, so while it
     * runs it blocks the stroll and look goals at priorities 5 to 8.
     */
    protected void m_8099_() {
        this.f_21346_.m_25352_(1, new net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal<>(this, Player.class, true)); // Target closest player
        this.f_21345_.m_25352_(2, new VoidAttackGoal(this));
        this.f_21345_.m_25352_(5, new net.minecraft.world.entity.ai.goal.MoveTowardsRestrictionGoal(this, 1.0D)); // Keep movement restriction
        this.f_21345_.m_25352_(7, new net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal(this, 1.0D, 0.0F)); // Keep wandering
        this.f_21345_.m_25352_(8, new net.minecraft.world.entity.ai.goal.LookAtPlayerGoal(this, Player.class, 8.0F)); // Keep looking at players
        this.f_21345_.m_25352_(8, new net.minecraft.world.entity.ai.goal.RandomLookAroundGoal(this)); // Keep random looking
    }

    @Override
    public void m_6504_(LivingEntity target, float distanceFactor) {
        // Only attack when we intend to
        if (this.shouldFireCustomProjectile && this.projectileCooldown <= 0) {
            // Particles are sent from the server at the mob's eye height, with 10 of them spread
            // by 0.1 on each axis.
            if (this.m_9236_() instanceof net.minecraft.server.level.ServerLevel serverLevel) {
                serverLevel.m_8767_(ModParticles.WHITE_FLAME.get(), this.m_20208_(0.5D), this.m_20187_(),
                        this.m_20262_(0.5D), 10, 0.1, 0.1, 0.1, 0.05);
            }
            if (!this.m_9236_().m_5776_()) {
                VoidEncasingProjectile projectile = new VoidEncasingProjectile(EntityRegistry.VOID_ENCASING_PROJECTILE.get(), this, this.m_9236_());

                double dx = target.m_20185_() - this.m_20185_();
                // Aims from the mob's mid-height to the target's mid-height, not from feet to
                // feet.
                double dy = target.m_20186_() + target.m_20206_() * 0.5D - (this.m_20186_() + this.m_20206_() * 0.5D);
                double dz = target.m_20189_() - this.m_20189_();
                double horizontalDistance = Math.sqrt(dx * dx + dz * dz);

                // Raises the aim by 5% of the horizontal distance to allow for drop. For example,
                // a target 10 blocks away adds 0.5 to dy. Speed is 0.5 and inaccuracy is 5.
                projectile.m_6686_(dx, dy + horizontalDistance * 0.05F, dz, 0.5F, 5.0F);
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        SoundEvents.f_11705_, this.m_5720_(), 1.0F, 1.0F / (this.m_217043_().m_188501_() * 0.4F + 0.8F));

                this.m_9236_().m_7967_(projectile);
                // Gives a 72-tick lockout, which stacks on top of the goal's own 60 to 89 tick
                // wait.
                this.projectileCooldown = Mth.m_14143_(72.0F);
            }
            // The flag is cleared even when the branch above does not spawn a projectile, so each
            // request from the goal gets at most one attempt.
            this.shouldFireCustomProjectile = false;
        }
    }

    // --- Invulnerability while other hostiles are nearby ---
    @Override
    public boolean m_20147_() {
        // Check if hostiles (excluding void mobs) are nearby
        boolean enemiesNearby = !this.m_9236_().m_6443_(Monster.class, this.m_20191_().m_82400_(16.0D),
                entity -> entity != this && entity.m_6084_() && !(entity instanceof Void)).isEmpty();
        // Grows the bounding box by 16 on every side. The mob itself and other Void mobs never
        // count, so a group of Voids does not protect one another.
        return enemiesNearby;
    }

    @Override
    public boolean m_6673_(DamageSource source) {
        // Runs the parent check first, so any immunity it already grants still holds.
        if (super.m_6673_(source)) {
            return true;
        }

        // Check if hostiles (excluding void mobs) are nearby as backup; damage that bypasses invulnerability (kill command, out of the world) still gets through
        boolean enemiesNearby = !this.m_9236_().m_6443_(Monster.class, this.m_20191_().m_82400_(16.0D),
                entity -> entity.m_6084_() && entity != this && !(entity instanceof Void)).isEmpty();
        // Repeats the same 16-block search on its own instead of calling m_20147_. Damage with the
        // exempt tag always gets past this check.
        return enemiesNearby && !source.m_269533_(DamageTypeTags.f_268738_);
    }

    /**
     * Returning false here means falls never cause damage.
     */
    @Override
    public boolean m_142535_(float fallDistance, float damageMultiplier, DamageSource source) {
        // No fall damage for this mob, like blaze
        return false;
    }

    // --- Enhanced Vertical Movement & Hovering ---
    private static final double HOVER_HEIGHT = 6.0;

    @Override
    public void m_8107_() {
        // Apply reduced gravity when falling
        if (!this.m_20096_() && this.m_20184_().f_82480_ < 0) {
            // Scales only downward speed, by 0.6 on each call. For example, -0.5 becomes -0.3.
            this.m_20256_(this.m_20184_().m_82542_(1.0D, 0.6D, 1.0D));
        }

        // The hover adjustment runs after the parent's movement, so it acts on the velocity the
        // parent left behind.
        super.m_8107_();

        LivingEntity target = this.m_5448_();
        if (target != null) {
            // Aims to stay 6 blocks above the target's feet.
            double targetY = target.m_20186_() + HOVER_HEIGHT;
            double yDiff = targetY - this.m_20186_();

            if (yDiff < -0.5) {
                Vec3 motion = this.m_20184_();
                // When the mob is more than 0.5 above that height, it pushes down by 0.03 per
                // call, never below -0.1. For example, a vertical speed of 0 becomes -0.03.
                this.m_20334_(motion.f_82479_, Math.max(motion.f_82480_ - 0.03, -0.1), motion.f_82481_);
            } else if (this.m_20184_().f_82480_ > 0) {
                // When the mob is at or below the band, any rising speed is halved instead.
                this.m_20256_(this.m_20184_().m_82542_(1.0D, 0.5D, 1.0D));
            }
        }
    }

    @Override
    protected void m_8024_() {
        super.m_8024_(); // Blaze: rises toward a target above it

        // Handle projectile cooldown
        if (this.projectileCooldown > 0) {
            this.projectileCooldown--;
        }
    }

    // --- Main Tick (includes Particles, Sound & Magnet Logic) ---
    @Override
    public void m_8119_() {
        super.m_8119_();

        // All server-side effects and the pull on the player run in this branch. The client branch
        // only spawns a particle.
        if (!this.m_9236_().m_5776_()) {
            net.minecraft.server.level.ServerLevel serverLevel = (net.minecraft.server.level.ServerLevel) this.m_9236_();
            boolean enemiesNearby = this.m_20147_();

            if (enemiesNearby) {
                // Every fourth tick, two particles appear on a ring of radius 0.6 to 1.1 around
                // the mob, at a random height within its body.
                if (this.f_19797_ % 4 == 0) {
                    for (int i = 0; i < 2; ++i) {
                        double angle = this.f_19796_.m_188500_() * Math.PI * 2.0D;
                        double radius = 0.6D + this.f_19796_.m_188500_() * 0.5D;
                        double px = this.m_20185_() + Math.cos(angle) * radius;
                        double py = this.m_20186_() + this.f_19796_.m_188500_() * this.m_20206_();
                        double pz = this.m_20189_() + Math.sin(angle) * radius;
                        serverLevel.m_8767_(ParticleTypes.f_123810_, px, py, pz, 1, 0.0D, 0.0D, 0.0D, 0.0D);
                    }
                }
                // There is a 1 in 200 chance per tick of this sound.
                if (this.f_19796_.m_188503_(200) == 0) {
                    this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12325_.m_203334_(), SoundSource.HOSTILE, 0.7F, 1.0F);
                }
            } else {
                if (this.f_19796_.m_188503_(200) == 0) {
                    this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11703_, SoundSource.HOSTILE, 0.5F, 1.2F);
                }
            }

            // --- Magnet Logic: pulls the nearest player towards the mob ---
            Player nearestPlayer = this.m_9236_().m_45930_(this, MAGNET_RANGE);
            // The search is already limited to MAGNET_RANGE, and the player must also pass two
            // state checks before being pulled.
            if (nearestPlayer != null && !nearestPlayer.m_7500_() && !nearestPlayer.m_5833_()) {

                double distanceSq = this.m_20280_(nearestPlayer);
                if (distanceSq <= MAGNET_RANGE * MAGNET_RANGE) {
                    Vec3 mobCenter = this.m_20182_().m_82520_(0.0D, this.m_20206_() / 2.0D, 0.0D);
                    Vec3 playerCenter = nearestPlayer.m_20182_().m_82520_(0.0D, nearestPlayer.m_20206_() / 2.0D, 0.0D);

                    // Unit vector from the player's centre to the mob's centre.
                    Vec3 directionToMob = mobCenter.m_82546_(playerCenter).m_82541_();
                    Vec3 playerMotion = nearestPlayer.m_20184_();
                    // Cosine between the player's heading and the pull direction. It is zero when
                    // the player is barely moving.
                    double dot = (playerMotion.m_82556_() > 0.001) ? playerMotion.m_82541_().m_82526_(directionToMob) : 0.0;

                    double resistance = 0.0;
                    // Resistance applies only when the player is moving away, with the cosine
                    // below -0.1. A player running straight away has a cosine of -1, which gives a
                    // resistance of 0.9 and cuts the pull to a tenth.
                    if (dot < -0.1) {
                        resistance = 0.9 * Math.abs(dot);
                    }

                    // Applies when the player's speed is under 0.1. A still player gets (0.0005 +
                    // 0.04) × 1 = 0.0405 per tick.
                    double stationaryBonus = (playerMotion.m_82556_() < 0.01) ? 0.04 : 0.0;

                    double effectivePull = (MAGNET_PULL_STRENGTH + stationaryBonus) * (1.0 - resistance);
                    effectivePull = Math.max(0, effectivePull);

                    Vec3 pullForce = directionToMob.m_82490_(effectivePull);
                    Vec3 newMotion = playerMotion.m_82549_(pullForce);

                    // Max pull speed cap
                    double maxPullSpeed = 0.8;
                    // Compares squared lengths, which keeps the combined speed at 0.8 or below.
                    if (newMotion.m_82556_() > maxPullSpeed * maxPullSpeed) {
                        newMotion = newMotion.m_82541_().m_82490_(maxPullSpeed);
                    }

                    nearestPlayer.m_20256_(newMotion);
                    nearestPlayer.f_19864_ = true;
                    nearestPlayer.f_19812_ = true;

                    // Particles streaming from the player towards the mob
                    if (this.f_19797_ % 3 == 0) {
                        Vec3 particleOrigin = nearestPlayer.m_20182_().m_82520_(0.0D, nearestPlayer.m_20206_() / 2.0D, 0.0D)
                                .m_82520_(this.f_19796_.m_188583_() * 0.5, this.f_19796_.m_188583_() * 0.5, this.f_19796_.m_188583_() * 0.5);
                        Vec3 particleVelocity = mobCenter.m_82546_(particleOrigin).m_82541_().m_82490_(0.2 + this.f_19796_.m_188500_() * 0.2);
                        // With a count of 0, the three offset values act as the particle's
                        // direction, scaled by the final speed value.
                        serverLevel.m_8767_(
                                ParticleTypes.f_123789_, particleOrigin.f_82479_, particleOrigin.f_82480_, particleOrigin.f_82481_,
                                0, particleVelocity.f_82479_, particleVelocity.f_82480_, particleVelocity.f_82481_, 1.0);
                    }
                }
            }

        } else {
            // On the client, a flame particle appears every other tick, slightly below the eyes.
            if (this.f_19797_ % 2 == 0) {
                this.m_9236_().m_7106_(ModParticles.BINDING_FLAME.get(), this.m_20208_(0.4D), this.m_20187_() - 0.2D,
                        this.m_20262_(0.4D), 0, 0, 0);
            }
        }
    }

    // --- Ambient sound depends on nearby hostiles ---
    @Override
    public SoundEvent m_7515_() {
        // Uses the same 16-block search as m_20147_, so the ambient sound matches the protected
        // state.
        boolean enemiesNearby = !this.m_9236_().m_6443_(Monster.class, this.m_20191_().m_82400_(16.0D),
                entity -> entity != this && entity.m_6084_() && !(entity instanceof Void)).isEmpty();
        return enemiesNearby ? SoundEvents.f_12325_.m_203334_() : SoundEvents.f_11703_;
    }

    /**
     * Drives movement and timing for the attack. It owns attackCooldown, while the mob owns the
     * flag and the projectile cooldown.
     */
    class VoidAttackGoal extends Goal {
        private final Void voidMob;
        private int attackCooldown;

        public VoidAttackGoal(Void voidMob) {
            this.voidMob = voidMob;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            LivingEntity target = this.voidMob.m_5448_();
            return target != null;
        }

        @Override
        public boolean m_8045_() {
            // Keeps running while a target exists. Otherwise it keeps running while the navigation
            // check at the end of the line returns false.
            return this.m_8036_() || !this.voidMob.m_21573_().m_26571_();
        }

        @Override
        public void m_8056_() {
            // The first shot comes after 30 to 59 ticks.
            this.attackCooldown = 30 + this.voidMob.f_19796_.m_188503_(30);
        }

        @Override
        public void m_8041_() {
            this.voidMob.shouldFireCustomProjectile = false;
        }

        @Override
        public void m_8037_() {
            LivingEntity target = this.voidMob.m_5448_();
            if (target == null) {
                this.voidMob.shouldFireCustomProjectile = false;
                return;
            }

            // Keeps the mob's head turned to the target on every tick, limited to 30 degrees in
            // each direction.
            this.voidMob.m_21563_().m_24960_(target, 30.0F, 30.0F);

            this.attackCooldown = Math.max(0, this.attackCooldown - 1);

            // Squared distance: 64 is 8 blocks and 36 is 6 blocks.
            double distSq = this.voidMob.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());
            boolean canSee = this.voidMob.m_21574_().m_148306_(target);

            if (distSq > 64.0 && canSee) {
                // Chases only when the target is farther than 8 blocks and in sight.
                this.voidMob.m_21573_().m_5624_(target, 1.0D);
            } else if (distSq < 36.0) {
                // Within 6 blocks, the mob steps back by 10% of the horizontal offset. For
                // example, a target 5 blocks east sends it to a point 0.5 blocks west, at its
                // current height.
                this.voidMob.m_21573_().m_26519_(
                        this.voidMob.m_20185_() - (target.m_20185_() - this.voidMob.m_20185_()) * 0.1,
                        this.voidMob.m_20186_(),
                        this.voidMob.m_20189_() - (target.m_20189_() - this.voidMob.m_20189_()) * 0.1,
                        0.8D);
            } else {
                // Between 6 and 8 blocks, or beyond 8 blocks without sight, the mob stops moving.
                this.voidMob.m_21573_().m_26573_();
            }

            // Fires only within 16 blocks and with line of sight.
            if (this.attackCooldown <= 0 && canSee && distSq < 16.0 * 16.0) {
                this.voidMob.shouldFireCustomProjectile = true;
                // Passes distance divided by 16 as the distance factor, although m_6504_ does not
                // read it.
                this.voidMob.m_6504_(target, (float)Math.sqrt(distSq) / 16.0F);
                // The next shot waits 60 to 89 ticks, and m_6504_ may still refuse while
                // projectileCooldown is above zero.
                this.attackCooldown = 60 + this.voidMob.f_19796_.m_188503_(30);
            }
        }
    }
}
