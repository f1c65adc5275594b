// Stand-in for Minecraft's Projectile: only what Materials Reworked uses.
package net.minecraft.world.entity.projectile;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private UUID ownerUUID;
    private Entity cachedOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    public void m_5602_(@Nullable Entity owner) {
        cachedOwner = owner;
        ownerUUID = owner == null ? null : owner.m_20148_();
    }

    @Nullable
    public Entity m_19749_() {
        if (cachedOwner == null && ownerUUID != null && m_9236_() instanceof ServerLevel level) cachedOwner = level.m_8791_(ownerUUID);
        return cachedOwner;
    }

    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        double spread = 0.0075D * inaccuracy;
        Vec3 motion = new Vec3(x, y, z).m_82541_().m_82520_(f_19796_.m_188583_() * spread, f_19796_.m_188583_() * spread,
                f_19796_.m_188583_() * spread).m_82490_(velocity);
        m_20256_(motion);
        m_146922_((float) (Math.atan2(motion.f_82479_, motion.f_82481_) * 180 / Math.PI));
        m_146926_((float) (Math.atan2(motion.f_82480_, Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_)) * 180 / Math.PI));
    }

    /** Shoots along the shooter's view (x and y rotation in degrees), adding the shooter's own motion. */
    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        double r = Math.PI / 180;
        m_6686_(-Math.sin(yRot * r) * Math.cos(xRot * r), -Math.sin((xRot + roll) * r), Math.cos(yRot * r) * Math.cos(xRot * r), velocity, inaccuracy);
        Vec3 own = shooter.m_20184_();
        m_20256_(m_20184_().m_82520_(own.f_82479_, shooter.m_20096_() ? 0 : own.f_82480_, own.f_82481_));
    }

    /** Moves along the motion, hitting the first entity or solid block on the way. */
    protected void moveAndHit() {
        HitResult hit = ProjectileUtil.m_278158_(this, this::m_5603_);
        if (hit.m_6662_() != HitResult.Type.MISS) m_6532_(hit);
        if (m_213877_()) return;
        Vec3 motion = m_20184_();
        m_6034_(m_20185_() + motion.f_82479_, m_20186_() + motion.f_82480_, m_20189_() + motion.f_82481_);
    }

    protected void m_6532_(HitResult hit) {
        if (hit instanceof EntityHitResult entityHit) m_5790_(entityHit);
        else if (hit instanceof BlockHitResult blockHit) m_8060_(blockHit);
    }

    protected void m_5790_(EntityHitResult hit) {}

    /**
     * Does nothing here; Minecraft's projectile passes the hit to the struck block's own
     * projectile-hit handling.
     */
    protected void m_8060_(BlockHitResult hit) {}

    protected boolean m_5603_(Entity entity) {
        // The owner is never hittable here; Minecraft lets a projectile hit its owner once it has
        // left the owner.
        return !entity.m_5833_() && entity.m_6084_() && entity.m_6087_() && entity != m_19749_();
    }

    protected void m_8097_() {}

    /**
     * Minecraft's projectile also saves whether it has left its owner.
     */
    protected void m_7380_(CompoundTag tag) { if (ownerUUID != null) tag.m_128362_("Owner", ownerUUID); }

    protected void m_7378_(CompoundTag tag) { if (tag.m_128403_("Owner")) ownerUUID = tag.m_128342_("Owner"); }
}
