/*
 * A fire projectile that, once launched, slides flat along the ground plane toward where its
 * target stood at launch, keeping its starting height and never re-aiming. On the client it leaves
 * flames and occasional smoke each tick. From its sixth tick it deals 4 damage to the first
 * non-spectator player it touches, calls m_20254_(3) on them and ends. It also ends after 60 ticks
 * or when the block at its position is not empty. Owner UUID, lifetime and the launched flag are
 * synced and saved, and the launched flag is sent with the spawn packet.
 */
package net.garravio.materialsreworked.enemies;

import java.util.Optional;
import java.util.UUID;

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
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.IEntityAdditionalSpawnData;
import net.minecraftforge.network.NetworkHooks;
import net.garravio.materialsreworked.render.ModParticles;

public class OmenFireProjectile extends Entity implements IEntityAdditionalSpawnData {
    private static final EntityDataAccessor<Integer> DATA_LIFETIME = SynchedEntityData.m_135353_(OmenFireProjectile.class, EntityDataSerializers.f_135028_);
    /**
     * At 0.4 blocks per tick, 60 ticks limit the trip to under 24 blocks.
     */
    private static final int MAX_LIFETIME = 60;
    private static final EntityDataAccessor<Optional<UUID>> DATA_OWNER_UUID = SynchedEntityData.m_135353_(OmenFireProjectile.class, EntityDataSerializers.f_135041_);
    /**
     * Used only to pick the direction; it is neither saved nor synced, and tick never steers
     * toward it after launch.
     */
    private LivingEntity target;
    private Vec3 direction = Vec3.f_82478_;
    private float speed = 0.4f;
    private boolean hasLaunched = false;

    private static final EntityDataAccessor<Boolean> DATA_LAUNCHED = SynchedEntityData.m_135353_(OmenFireProjectile.class, EntityDataSerializers.f_135035_);

    public OmenFireProjectile(EntityType<? extends Entity> entityType, Level level) {
        super(entityType, level);
        this.f_19794_ = true;
        this.m_20242_(true);
    }

    public OmenFireProjectile(Level level, LivingEntity owner) {
        this(EntityRegistry.OMEN_FIRE_PROJECTILE.get(), level);
        this.setOwner(owner);
    }

    public void setOwner(LivingEntity owner) {
        this.setOwnerUUID(owner.m_20148_());
    }

    public UUID getOwnerUUID() {
        return this.f_19804_.m_135370_(DATA_OWNER_UUID).orElse(null);
    }

    public void setOwnerUUID(UUID uuid) {
        this.f_19804_.m_135381_(DATA_OWNER_UUID, Optional.ofNullable(uuid));
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
    }

    public void launch() {
        if (this.target != null) {
            // Horizontal direction towards the target
            Vec3 targetPos = new Vec3(this.target.m_20185_(), this.target.m_20186_() + 0.1, this.target.m_20189_());
            Vec3 toTarget = targetPos.m_82546_(this.m_20182_());
            // The vertical part is zeroed before normalizing. Example: an offset of (3,2,4)
            // becomes (3,0,4), then (0.6,0,0.8).
            this.direction = new Vec3(toTarget.f_82479_, 0.0F, toTarget.f_82481_).m_82541_();
            this.hasLaunched = true;
            this.f_19804_.m_135381_(DATA_LAUNCHED, true);
        }
    }

    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_LIFETIME, 0);
        this.f_19804_.m_135372_(DATA_LAUNCHED, false);
        this.f_19804_.m_135372_(DATA_OWNER_UUID, Optional.empty());
    }

    public void writeSpawnData(FriendlyByteBuf buffer) {
        buffer.writeBoolean(this.hasLaunched);
    }

    public void readSpawnData(FriendlyByteBuf additionalData) {
        this.hasLaunched = additionalData.readBoolean();
        this.f_19804_.m_135381_(DATA_LAUNCHED, this.hasLaunched);
    }

    /**
     * The direction is not stored, so after a reload tick can rebuild it only if a target has been
     * set again.
     */
    protected void m_7378_(CompoundTag tag) {
        this.hasLaunched = tag.m_128471_("HasLaunched");
        this.f_19804_.m_135381_(DATA_LAUNCHED, this.hasLaunched);
        if (tag.m_128403_("Owner")) {
            this.setOwnerUUID(tag.m_128342_("Owner"));
        }

        this.setLifetime(tag.m_128451_("Lifetime"));
    }

    protected void m_7380_(CompoundTag tag) {
        tag.m_128379_("HasLaunched", this.hasLaunched);
        if (this.getOwnerUUID() != null) {
            tag.m_128362_("Owner", this.getOwnerUUID());
        }

        tag.m_128405_("Lifetime", this.getLifetime());
    }

    public int getLifetime() {
        return this.f_19804_.m_135370_(DATA_LIFETIME);
    }

    public void setLifetime(int lifetime) {
        this.f_19804_.m_135381_(DATA_LIFETIME, lifetime);
    }

    /**
     * Unlike the bottle projectile there is no spin or homing: after aging, a launched projectile
     * moves on a fixed flat heading and checks for hits.
     */
    public void m_8119_() {
        super.m_8119_();
        int lifetime = this.getLifetime() + 1;
        this.setLifetime(lifetime);

        if (lifetime >= MAX_LIFETIME) {
            this.m_146870_();
        } else {
            // Don't move until launched
            if (!this.hasLaunched) {
                return;
            }

            Vec3 currentPos = this.m_20182_();
            // The same flat aim as launch, used only while the direction is still zero.
            if (this.direction.equals(Vec3.f_82478_) && this.target != null) {
                // Horizontal direction towards the target
                Vec3 targetPos = new Vec3(this.target.m_20185_(), this.target.m_20186_() + 0.1, this.target.m_20189_());
                Vec3 toTarget = targetPos.m_82546_(this.m_20182_());
                this.direction = new Vec3(toTarget.f_82479_, 0.0F, toTarget.f_82481_).m_82541_();
            }

            // The y coordinate is copied from the current position, so the height never changes
            // whatever the direction holds.
            Vec3 newPos = new Vec3(currentPos.f_82479_ + this.direction.f_82479_ * this.speed, currentPos.f_82480_, currentPos.f_82481_ + this.direction.f_82481_ * this.speed);
            this.m_6034_(newPos.f_82479_, newPos.f_82480_, newPos.f_82481_);
            Level level = this.m_9236_();
            // Client-only: three flame particles every tick and, about 30 percent of the time, one
            // smoke particle, each up to 0.25 blocks off on the horizontal axes.
            if (level.f_46443_) {
                for(int i = 0; i < 3; ++i) {
                    level.m_7106_(ParticleTypes.f_123744_, this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 0.5F, this.m_20186_() + 0.1, this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 0.5F, 0.0F, 0.1, 0.0F);
                }

                if (this.f_19796_.m_188501_() < 0.3F) {
                    level.m_7106_(ModParticles.OMEN_SMOKE.get(), this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 0.5F, this.m_20186_() + 0.2, this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 0.5F, 0.0F, 0.05, 0.0F);
                }
            }

            // From tick 6 on, any non-spectator player in the box grown by 0.5 on each side is
            // hit.
            if (this.f_19797_ > 5) {
                AABB hitBox = this.m_20191_().m_82400_(0.5);
                for(Entity entity : level.m_45933_(this, hitBox)) {
                    if (entity instanceof Player && !entity.m_5833_()) {
                        // The owner in the damage source is null on the client, because
                        // getOwnerEntity resolves only on a server level.
                        entity.m_6469_(this.m_269291_().m_269104_(this, this.getOwnerEntity()), 4.0f);
                        entity.m_20254_(3);
                        if (level.f_46443_) {
                            for(int i = 0; i < 10; ++i) {
                                level.m_7106_(ParticleTypes.f_123744_, entity.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 0.5F, entity.m_20186_() + this.f_19796_.m_188500_() * 2.0F, entity.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 0.5F, 0.0F, 0.1, 0.0F);
                            }
                        }

                        this.m_146870_();
                        // Returning after the first hit means at most one player is affected per
                        // projectile.
                        return;
                    }
                }

                BlockPos pos = this.m_20183_();
                if (!level.m_46859_(pos)) {
                    // Any non-empty block ends the projectile outright; it does not bounce.
                    this.m_146870_();
                }
            }
        }
    }

    private Entity getOwnerEntity() {
        UUID ownerUUID = this.getOwnerUUID();
        if (ownerUUID != null && this.m_9236_() instanceof ServerLevel) {
            return ((ServerLevel)this.m_9236_()).m_8791_(ownerUUID);
        } else {
            return null;
        }
    }

    public boolean m_6087_() {
        return false;
    }

    public boolean m_6469_(DamageSource pSource, float pAmount) {
        return false;
    }

    /**
     * Pulls a non-spectator player toward the owner before damaging them. The pull is the unit
     * vector to the owner scaled by 1.5, with its vertical part replaced by 0.4. Example: an owner
     * 3 blocks east and 4 north gives (0.6,0,-0.8), so the push is (0.9,0.4,-1.2). The projectile
     * ends even when the player is a spectator.
     */
    private void onHitPlayer(Player player) {
        if (!player.m_5833_()) {
            Entity owner = this.getOwnerEntity();
            if (owner != null) {
                // The vertical offset counts in the normalization, so an owner far above or below
                // gives a weaker horizontal pull.
                Vec3 pull = owner.m_20182_().m_82546_(player.m_20182_()).m_82541_().m_82490_(1.5);
                player.m_5997_(pull.f_82479_, 0.4, pull.f_82481_);
                player.f_19864_ = true;
            }

            player.m_6469_(this.m_269291_().m_269104_(this, owner), 4.0f);
            player.m_20254_(3);
            if (this.m_9236_().f_46443_) {
                for(int i = 0; i < 10; ++i) {
                    this.m_9236_().m_7106_(ParticleTypes.f_123744_, player.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 0.5F, player.m_20186_() + this.f_19796_.m_188500_() * 2.0F, player.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 0.5F, 0.0F, 0.1, 0.0F);
                }
            }
        }

        this.m_146870_();
    }
}
