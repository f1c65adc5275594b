/*
 * A summoned projectile entity that waits in place until launch() is called, then homes
 * horizontally toward the LivingEntity given to setTarget while leaving a particle trail.
 * setTarget must come before launch, because launch without a target leaves hasLaunched false and
 * the projectile idles until its lifetime runs out. Each m_8119_ call spends one unit of lifetime,
 * steers, and moves the projectile at speed 0.4. On alternating calls once f_19797_ passes 10, it
 * looks for a Player inside its enlarged box, and the first one found is damaged and given an
 * effect by bindPlayer before the projectile ends. hasLaunched is mirrored into the synced
 * DATA_LAUNCHED flag, the spawn data and the saved data.
 */
package net.garravio.materialsreworked.enemysummons;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.IEntityAdditionalSpawnData;
import net.minecraftforge.network.NetworkHooks;

public class GlowSquidInkProjectile extends Entity implements IEntityAdditionalSpawnData {
    /**
     * Set only through setTarget and never written to saved data, so a reloaded projectile has no
     * target and, if launched, is ended on its next m_8119_ call.
     */
    private LivingEntity target;
    /**
     * The target's position captured at launch; used only to compute the first heading.
     */
    private Vec3 targetPosition;

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }


    private boolean hasLaunched = false;
    /**
     * Horizontal distance moved per m_8119_ call after launch.
     */
    private float speed = 0.4F;
    /**
     * Counts down once per m_8119_ call whether launched or not, so an unlaunched projectile lasts
     * 110 calls; saved and restored under Lifetime.
     */
    private int lifetime = 110;
    /**
     * Unit heading set by launch and bent toward the target on each call; only its x and z parts
     * move the projectile.
     */
    private Vec3 direction;
    private int launchDelay = 2;

    /**
     * Synced copy of hasLaunched, registered as false in m_8097_ and updated wherever the field is
     * assigned; m_8119_ reads the plain field, not this value.
     */
    private static final EntityDataAccessor<Boolean> DATA_LAUNCHED = SynchedEntityData.m_135353_(GlowSquidInkProjectile.class,
            EntityDataSerializers.f_135035_);

    public GlowSquidInkProjectile(EntityType<?> entityType, Level level) {
        super(entityType, level);
        this.f_19794_ = true;
        this.m_20242_(true);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        // Mirrors the restored field into DATA_LAUNCHED so the synced value matches the loaded
        // state.
        hasLaunched = tag.m_128471_("HasLaunched");
        lifetime = tag.m_128451_("Lifetime");
        this.f_19804_.m_135381_(DATA_LAUNCHED, this.hasLaunched);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128379_("HasLaunched", hasLaunched);
        tag.m_128405_("Lifetime", lifetime);
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_LAUNCHED, false);
    }

    @Override
    public void writeSpawnData(FriendlyByteBuf buffer) {
        // Only hasLaunched travels with the spawn packet, so readSpawnData must read exactly one
        // boolean.
        buffer.writeBoolean(hasLaunched);
    }

    @Override
    public void readSpawnData(FriendlyByteBuf additionalData) {
        hasLaunched = additionalData.readBoolean();
        this.f_19804_.m_135381_(DATA_LAUNCHED, hasLaunched);
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
    }

    /**
     * Does nothing without a target; otherwise the heading is the unit vector to the target's
     * current position, height included, e.g. projectile at (0,0,0) and target at (3,0,4) give
     * (0.6,0,0.8).
     */
    public void launch() {
        if (target != null) {
            this.targetPosition = target.m_20182_();
            Vec3 toTarget = targetPosition.m_82546_(m_20182_());
            this.direction = toTarget.m_82541_();
            hasLaunched = true;
            this.f_19804_.m_135381_(DATA_LAUNCHED, true);
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // The pre-decrement puts the lifetime check before everything else, so an expired
        // projectile never moves or hits.
        if (--lifetime <= 0) {
            this.m_146870_();
            return;
        }

        if (!hasLaunched) return;

        Vec3 currentPos = this.m_20182_();
        if (target != null && target.m_6084_()) {
            Vec3 targetPos = target.m_20182_();
            Vec3 toTarget = new Vec3(
                    targetPos.f_82479_ - currentPos.f_82479_,
                    0,
                    targetPos.f_82481_ - currentPos.f_82481_
            );
            // Steering adds a tenth of the unit horizontal vector to the target and renormalizes;
            // heading (1,0,0) with the target due +z becomes (1,0,0.1), about (0.995,0,0.0995), so
            // it turns gradually.
            direction = direction.m_82549_(toTarget.m_82541_().m_82490_(0.1)).m_82541_();
            // Y stays at the current height, so the projectile travels only in the horizontal
            // plane.
            Vec3 newPos = new Vec3(
                    currentPos.f_82479_ + direction.f_82479_ * speed,
                    currentPos.f_82480_,
                    currentPos.f_82481_ + direction.f_82481_ * speed
            );

            this.m_6034_(newPos.f_82479_, newPos.f_82480_, newPos.f_82481_);
            addGlowTrail();

            // Hits are checked only once f_19797_ exceeds 10, and then only on its even values,
            // i.e. every other call.
            if (this.f_19797_ > 10 && this.f_19797_ % 2 == 0) {
                // The box grows by 0.5 on every side.
                AABB hitBox = this.m_20191_().m_82400_(0.5);
                List<Entity> entities = this.m_9236_().m_45933_(this, hitBox);

                for (Entity entity : entities) {
                    // Only players are affected, and only the first one found; other entities in
                    // the box are passed over.
                    if (entity instanceof Player) {
                        bindPlayer((Player) entity);
                        this.m_146870_();
                        return;
                    }
                }
                BlockPos pos = this.m_20183_();
                // The projectile also ends when m_46859_ returns false for its block position,
                // checked on the same every-other-call schedule.
                if (!this.m_9236_().m_46859_(pos)) {
                    this.m_146870_();
                }
            }
            return;
        }
        // Without a living target the projectile disappears
        this.m_146870_();
    }

    private void bindPlayer(Player player) {
        // Deals 8.0 damage, then applies an effect lasting 320 with amplifier -2, the negation of
        // the local amplifier.
        player.m_6469_(m_269291_().m_269425_(), 8.0F);
        int amplifier = 2;
        int duration = 320;

        MobEffectInstance effect = new MobEffectInstance(
                MobEffects.f_19616_,
                duration,
                -amplifier,
                false,
                false,
                true
        );
        player.m_7292_(effect);
        // Particles are sent only on a ServerLevel: a burst of 50 around the player's position
        // raised by 1.0, spread 0.5 on each axis.
        if (this.m_9236_() instanceof ServerLevel) {
            ((ServerLevel)this.m_9236_()).m_8767_(
                    ParticleTypes.f_175826_,
                    player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                    50, 0.5, 0.5, 0.5, 0.1);
        }
    }

    private void addGlowTrail() {
        // Emits 3 particles on every third value of f_19797_, and only on a ServerLevel.
        if (this.f_19797_ % 3 == 0) {
            if (this.m_9236_() instanceof ServerLevel) {
                ((ServerLevel)this.m_9236_()).m_8767_(
                        ParticleTypes.f_175826_,
                        this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        3, 0.1, 0.1, 0.1, 0.01);
            }
        }
    }
}
