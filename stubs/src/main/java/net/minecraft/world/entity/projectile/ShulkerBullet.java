// Stand-in for Minecraft's ShulkerBullet: only what Materials Reworked uses.
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;
import net.minecraft.core.Direction;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

/** Homes on the entity whose id is in DATA_TARGET_ID at 0.15 blocks a tick; a hit deals 4. */
public class ShulkerBullet extends Projectile {
    private static final EntityDataAccessor<Integer> DATA_TARGET_ID = SynchedEntityData.m_135353_(ShulkerBullet.class, EntityDataSerializers.f_135028_);

    public ShulkerBullet(EntityType<? extends ShulkerBullet> type, Level level) {
        super(type, level);
        m_20242_(true);
    }

    public ShulkerBullet(Level level, LivingEntity owner, Entity target, Direction.Axis axis) {
        this(EntityType.f_20522_, level);
        m_5602_(owner);
        m_6034_(owner.m_20185_(), owner.m_20186_() + owner.m_20206_() / 2, owner.m_20189_());
        f_19804_.m_135381_(DATA_TARGET_ID, target.m_19879_());
        selectNextMoveDirection(axis);
    }

    protected void m_8097_() { f_19804_.m_135372_(DATA_TARGET_ID, 0); }

    @Nullable
    private Entity target() {
        int id = f_19804_.m_135370_(DATA_TARGET_ID);
        return id == 0 ? null : m_9236_().m_6815_(id);
    }

    /** Sets off along the main axis toward the target, other than the given axis. */
    private void selectNextMoveDirection(@Nullable Direction.Axis axis) {
        Entity target = target();
        if (target == null) return;
        Vec3 to = target.m_20182_().m_82546_(m_20182_());
        double x = axis == Direction.Axis.X ? 0 : to.f_82479_, y = axis == Direction.Axis.Y ? 0 : to.f_82480_, z = axis == Direction.Axis.Z ? 0 : to.f_82481_;
        double ax = Math.abs(x), ay = Math.abs(y), az = Math.abs(z), m = Math.max(ax, Math.max(ay, az));
        if (m > 0) m_20334_(ax == m ? Math.signum(x) * 0.15D : 0, ax != m && ay == m ? Math.signum(y) * 0.15D : 0,
                ax != m && ay != m ? Math.signum(z) * 0.15D : 0);
    }

    public void m_8119_() {
        m_6075_();
        Entity target = target();
        if (!m_9236_().f_46443_ && target != null && target.m_6084_()) {
            Vec3 want = target.m_20182_().m_82520_(0, target.m_20206_() / 2, 0).m_82546_(m_20182_()).m_82541_().m_82490_(0.15D);
            // Steers straight at the target's middle each server tick; Minecraft's bullet follows
            // axis-aligned legs instead.
            m_20256_(m_20184_().m_82549_(want.m_82546_(m_20184_()).m_82490_(0.2D)));
        }
        moveAndHit();
    }

    protected void m_5790_(EntityHitResult hit) {
        Entity owner = m_19749_();
        // Only deals 4 damage; Minecraft's bullet also gives a living target Levitation.
        hit.m_82443_().m_6469_(m_269291_().m_269299_(this, owner instanceof LivingEntity living ? living : null), 4.0F);
        m_146870_();
    }

    /**
     * Only removes the bullet; Minecraft's also shows particles and plays a hit sound.
     */
    protected void m_8060_(BlockHitResult hit) { m_146870_(); }
}
