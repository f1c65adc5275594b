// Stand-in for Minecraft's Explosion: only what Materials Reworked uses.
package net.minecraft.world.level;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;

/** An explosion at a point: it hurts every entity within twice its radius, more the closer it is. */
public class Explosion {
    private final Level level;
    @Nullable
    private final Entity source;
    private final double x;
    private final double y;
    private final double z;
    private final float radius;
    private final boolean fire;
    private final BlockInteraction interaction;

    public Explosion(Level level, @Nullable Entity source, double x, double y, double z, float radius, boolean fire, BlockInteraction interaction) {
        this.level = level;
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
        this.fire = fire;
        this.interaction = interaction;
    }

    /** Damages the entities in reach. */
    public void m_46061_() {
        double reach = radius * 2;
        for (Entity e : level.m_45933_(source, new AABB(x - reach, y - reach, z - reach, x + reach, y + reach, z + reach))) {
            double d = Math.sqrt(e.m_20275_(x, y, z)) / reach;
            if (d <= 1) {
                // Linear and ignoring cover; Minecraft deals (v*v+v)/2*14r+1, with v = (1-d) times
                // exposure.
                e.m_6469_(level.m_269111_().m_269093_(source, m_253049_()), (float) ((1 - d) * (7 * radius + 1)));
            }
        }
    }

    @Nullable
    public LivingEntity m_253049_() { return source instanceof LivingEntity living ? living : null; }

    public enum BlockInteraction {
        KEEP, DESTROY, DESTROY_WITH_DECAY
    }
}
