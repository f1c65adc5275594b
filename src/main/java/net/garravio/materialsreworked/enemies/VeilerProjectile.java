package net.garravio.materialsreworked.enemies;

import com.mojang.logging.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.entity.projectile.ShulkerBullet;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;

import org.slf4j.Logger;

/**
 * Homing variant of ShulkerBullet that moves itself each tick, lives 200 server ticks, and on
 * hitting a player drains 2 levels or, below 2 levels, kills them.
 */
public class VeilerProjectile extends ShulkerBullet {
    private static final Logger LOGGER = LogUtils.getLogger();

    private static Method METHOD_SELECT_NEXT_MOVE_DIRECTION;
    private static EntityDataAccessor<Integer> DATA_TARGET_ID_ACCESSOR;

    static {
        // If either lookup fails, both handles stay null; every use checks for null, so the bullet
        // then never homes and a targetless bullet picks no move direction.
        try {
            METHOD_SELECT_NEXT_MOVE_DIRECTION = ObfuscationReflectionHelper.findMethod(
                    ShulkerBullet.class,
                    "selectNextMoveDirection",
                    new Class<?>[]{Direction.Axis.class}
            );
            Field targetIdField = ObfuscationReflectionHelper.findField(ShulkerBullet.class, "DATA_TARGET_ID");
            // get(null) reads a static field, so this only works while DATA_TARGET_ID stays static
            // in ShulkerBullet.
            DATA_TARGET_ID_ACCESSOR = (EntityDataAccessor<Integer>) targetIdField.get(null);

        } catch (Exception e) {
            LOGGER.error("Failed to access ShulkerBullet methods/fields via reflection", e);
            METHOD_SELECT_NEXT_MOVE_DIRECTION = null;
            DATA_TARGET_ID_ACCESSOR = null;
        }
    }

    private int life = 200;

    public VeilerProjectile(EntityType<? extends VeilerProjectile> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.life = 200;
    }

    public VeilerProjectile(EntityType<? extends VeilerProjectile> pEntityType, Level pLevel, LivingEntity pShooter, @Nullable Entity pTarget, Direction.Axis pAxis) {
        super(pEntityType, pLevel);
        this.m_5602_(pShooter); // Set owner
        // Spawns 0.1 below the shooter's m_20188_() height, so the aim below starts from that
        // point.
        this.m_6034_(pShooter.m_20185_(), pShooter.m_20188_() - 0.1, pShooter.m_20189_()); // Set position
        this.life = 200; // Reset life duration
        float speedPower = 10.0F;
        float inaccuracy = 3.0F;

        // The id must be stored before any tick, because getTargetEntity reads it back from the
        // synced data.
        if (pTarget != null && DATA_TARGET_ID_ACCESSOR != null) {
            this.f_19804_.m_135381_(DATA_TARGET_ID_ACCESSOR, pTarget.m_19879_());
        }

        if (pTarget != null) {
            double dx = pTarget.m_20185_() - this.m_20185_();
            double dy = pTarget.m_20188_() - (this.m_20186_() + 0.2);
            double dz = pTarget.m_20189_() - this.m_20189_();
            // Whatever speed m_6686_ gives here, the first tick caps it at 0.15, so speedPower
            // mostly sets the starting direction.
            this.m_6686_(dx, dy, dz, speedPower, inaccuracy);
        } else if (METHOD_SELECT_NEXT_MOVE_DIRECTION != null) {
            try {
                METHOD_SELECT_NEXT_MOVE_DIRECTION.invoke(this, pAxis);
            } catch (Exception e) {
                LOGGER.error("Failed to invoke selectNextMoveDirection via reflection", e);
            }
        }
    }

    @Override
    protected void m_8097_() {
        super.m_8097_(); // ShulkerBullet defines DATA_TARGET_ID itself
    }

    // Need m_8119_ (tick) because we modify the movement logic
    @Override
    public void m_8119_() { // Override tick method
        // Manual lifespan handling
        if (!this.m_9236_().f_46443_) { // Check if server side
            // Counted only on the server: 200 means the 200th tick discards before moving, leaving
            // 199 ticks of flight.
            this.life--;
            if (this.life <= 0) {
                this.m_146870_(); // m_146870_ is discard()
                return; // Stop processing if dead
            }
        }

        // m_6075_ instead of super.m_8119_() keeps the parent's own tick out, so the update below
        // is the only movement each tick.
        super.m_6075_(); // Call Entity's base tick

        // --- Custom Movement / Target Seeking ---
        double speedLimit = 0.15D;
        Vec3 currentVel = this.m_20184_();
        Entity target = this.getTargetEntity();

        // When m_20068_() is true, homing is skipped and only the speed cap below applies.
        if (target != null && target.m_6084_() && !this.m_20068_()) {
            Vec3 targetPos = target.m_146892_().m_82492_(0.0D, 0.2D, 0.0D);
            Vec3 desiredVel = targetPos.m_82546_(this.m_20182_()).m_82541_();
            // Each tick adds 0.05 of a unit vector toward the target, so the turn is gradual
            // instead of a snap.
            Vec3 newVel = currentVel.m_82549_(desiredVel.m_82490_(0.05D)); // Seek strength
            double currentSpeed = newVel.m_82553_();
            // Example: a combined speed of 0.2 is scaled by 0.15 / 0.2 = 0.75.
            if (currentSpeed > speedLimit) {
                newVel = newVel.m_82490_(speedLimit / currentSpeed);
            }
            this.m_20256_(newVel); // Set velocity towards target
        } else {
            // Apply speed limit if no target or invalid state
            double currentSpeed = currentVel.m_82553_();
            if (currentSpeed > speedLimit) {
                this.m_20256_(currentVel.m_82490_(speedLimit / currentSpeed));
            }
        }

        // --- Manual Position Update and Collision Logic ---
        Vec3 actualVel = this.m_20184_();
        this.m_6034_(this.m_20185_() + actualVel.f_82479_, this.m_20186_() + actualVel.f_82480_, this.m_20189_() + actualVel.f_82481_); // Manually apply movement

        Vec3 nextPos = this.m_20182_();
        Vec3 currentPos = new Vec3(this.f_19854_, this.f_19855_, this.f_19856_);
        // Blocks are tested first, so a wall between the two points stops the bullet before any
        // entity behind it is hit.
        BlockHitResult blockhitresult = this.m_9236_().m_45547_(new ClipContext(currentPos, nextPos, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        if (blockhitresult.m_6662_() != HitResult.Type.MISS) {
            this.m_8060_(blockhitresult); // Handle block hit (calls m_146870_ -> discard)
            // Only the server discards in m_8060_, so on the client the tick goes on to the entity
            // test.
            if (this.m_213877_()) return; // Stop if discarded
        }

        EntityHitResult entityhitresult = this.findHitEntity(currentPos, nextPos);
        if (entityhitresult != null) {
            this.m_5790_(entityhitresult); // Handle entity hit
            if (this.m_213877_()) return; // Stop if discarded
        }

        // Update rotation based on current motion (vanilla logic)
        Vec3 moveVec = this.m_20184_();
        // Rotation is left alone below a squared speed of 1e-7, where the angle of a near-zero
        // vector is meaningless.
        if (moveVec.m_82556_() > 1.0E-7D) {
            this.m_146922_((float)(Mth.m_14136_(moveVec.f_82479_, moveVec.f_82481_) * (180F / (float)Math.PI)));
            this.m_146926_((float)(Mth.m_14136_(moveVec.f_82480_, moveVec.m_165924_()) * (180F / (float)Math.PI)));

            // Interpolate rotation (vanilla logic)
            while (this.m_146909_() - this.f_19860_ < -180.0F) this.f_19860_ -= 360.0F;
            while (this.m_146909_() - this.f_19860_ >= 180.0F) this.f_19860_ += 360.0F;
            while (this.m_146908_() - this.f_19859_ < -180.0F) this.f_19859_ -= 360.0F;
            while (this.m_146908_() - this.f_19859_ >= 180.0F) this.f_19859_ += 360.0F;

            this.f_19860_ = this.m_146909_(); // Set previous rotation
            this.f_19859_ = this.m_146908_();
        }
    }

    // --- Entity hit: drains player levels, or hurts players without enough levels ---
    @Override
    protected void m_5790_(EntityHitResult pResult) {
        // Parent handling runs first on both sides; the level drain and discard below are server
        // only.
        super.m_5790_(pResult);
        if (!this.m_9236_().m_5776_()) { // Server side
            Entity entity = pResult.m_82443_();

            if (entity instanceof Player player) {
                // Player-specific logic: Check experience levels
                boolean killed = false;
                if (player.f_36078_ >= 2) { // Has at least 2 levels
                    // Remove 2 levels instead of dealing damage
                    player.m_6749_(-2); // Subtract 2 levels
                    // Sound feedback
                    this.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12441_, SoundSource.NEUTRAL, 1.0F, 0.5F);
                } else {
                    // Not enough levels, deal lethal damage instead
                    Entity ownerEntity = this.m_19749_();
                    DamageSource damageSource = m_269291_().m_269104_(this, ownerEntity);
                    player.m_6469_(damageSource, Float.MAX_VALUE);
                    killed = true;
                    // Sound feedback
                    this.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12439_, SoundSource.HOSTILE, 1.0F, 0.5F);
                }
                // Only a player who lost 2 levels takes the extra 1 point; after the lethal branch
                // nothing more is dealt.
                if (!killed) {
                    // Deal minimal damage to the player
                    Entity ownerEntity = this.m_19749_(); // Get the owner
                    DamageSource damagesource;
                    // Only a living owner is credited; any other owner, or none, gives the generic
                    // source.
                    if (ownerEntity instanceof LivingEntity livingOwner) {
                        // Credit the living owner
                        damagesource = m_269291_().m_269299_(this, livingOwner);
                    } else {
                        // Otherwise fall back to a generic source
                        damagesource = m_269291_().m_269425_();
                    }
                    entity.m_6469_(damagesource, 1F);
                }
            }

            // Destroy the bullet after hitting (player or non-player)
            this.m_146870_();
        }
    }

    // Block hit: the bullet is discarded on the server
    @Override
    protected void m_8060_(BlockHitResult pResult) {
        if (!this.m_9236_().m_5776_()) {
            this.m_146870_();
        }
    }

    // Need to access private field from ShulkerBullet
    @Nullable
    protected Entity getTargetEntity() {
        if (DATA_TARGET_ID_ACCESSOR != null) {
            int targetId = this.f_19804_.m_135370_(DATA_TARGET_ID_ACCESSOR);
            // Id 0 means no target; a nonzero id can still resolve to null, which the tick also
            // treats as no target.
            return targetId == 0 ? null : this.m_9236_().m_6815_(targetId);
        } else {
            return null;
        }
    }

    // Finds the first entity hit along the movement path
    @Nullable
    protected EntityHitResult findHitEntity(Vec3 pStartVec, Vec3 pEndVec) {
        // Search box is the bounding box stretched along this tick's velocity, then grown by 1 on
        // every side.
        return ProjectileUtil.m_37304_(this.m_9236_(), this, pStartVec, pEndVec, this.m_20191_().m_82369_(this.m_20184_()).m_82400_(1.0D), this::m_5603_);
    }
    // Helper for findHitEntity
    protected boolean m_5603_(Entity entity) {
        // With no owner, the owner rule excludes nothing; otherwise any entity for which the
        // owner's m_20365_ is true is skipped.
        return !entity.m_5833_() && entity.m_6084_() && entity.m_6087_() && (this.m_19749_() == null || !this.m_19749_().m_20365_(entity));
    }
}
