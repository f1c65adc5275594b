// Stand-in for Minecraft's PathNavigation: only what Materials Reworked uses.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

/** No pathfinding: the mob walks straight (horizontally) toward its goal at its speed. */
public class PathNavigation {
    protected final Mob f_26494_;
    protected final Level f_26495_;
    private Entity targetEntity;
    private double tx, tz, speed;
    private boolean moving;

    public PathNavigation(Mob mob, Level level) { this.f_26494_ = mob; this.f_26495_ = level; }

    public boolean m_5624_(Entity entity, double speed) {
        targetEntity = entity;
        this.speed = speed;
        return moving = true;
    }

    /**
     * The y argument is ignored, unlike Minecraft, which builds a path to the full block position.
     */
    public boolean m_26519_(double x, double y, double z, double speed) {
        targetEntity = null;
        tx = x;
        tz = z;
        this.speed = speed;
        return moving = true;
    }

    public boolean m_26571_() { return !moving; }

    public void m_26573_() { moving = false; targetEntity = null; }

    public void m_7638_() {
        if (!moving) return;
        if (targetEntity != null) {
            if (!targetEntity.m_6084_()) { m_26573_(); return; }
            tx = targetEntity.m_20185_();
            tz = targetEntity.m_20189_();
        }
        Mob mob = f_26494_;
        double dx = tx - mob.m_20185_(), dz = tz - mob.m_20189_(), dist = Math.sqrt(dx * dx + dz * dz);
        double step = mob.m_21133_(Attributes.f_22279_) * speed;
        double stopAt = targetEntity != null ? (mob.m_20205_() + targetEntity.m_20205_()) / 2 + 0.5 : 0;
        if (dist <= stopAt + step) {
            if (targetEntity == null) { mob.m_6034_(tx, mob.m_20186_(), tz); m_26573_(); }
            return;
        }
        mob.m_146922_((float) (Math.atan2(dz, dx) * 180 / Math.PI) - 90);
        // Sets the position directly, so blocks and collisions are never checked, unlike
        // Minecraft, which steers the mob through its move control along a path.
        mob.m_6034_(mob.m_20185_() + dx / dist * step, mob.m_20186_(), mob.m_20189_() + dz / dist * step);
    }
}
