// Stand-in for Minecraft's ThrowableProjectile: only what Materials Reworked uses.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/** Flies by its motion, slowed by air (0.99) and pulled down by m_7139_() gravity; hits call onHit. */
public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) { super(type, level); }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) {
        this(type, level);
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1D, shooter.m_20189_());
        m_5602_(shooter);
    }

    public void m_8119_() {
        m_6075_();
        moveAndHit();
        if (m_213877_()) return;
        // Drag stays 0.99 in water, where Minecraft uses 0.8.
        m_20256_(m_20184_().m_82490_(0.99D));
        if (!m_20068_()) m_20256_(m_20184_().m_82520_(0, -m_7139_(), 0));
    }

    protected float m_7139_() { return 0.03F; }
}
