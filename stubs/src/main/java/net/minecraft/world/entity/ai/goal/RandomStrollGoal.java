// Stand-in for Minecraft's RandomStrollGoal: only what Materials Reworked uses.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.PathfinderMob;

public class RandomStrollGoal extends Goal {
    protected final PathfinderMob f_25725_;
    private final double speed;
    private final int interval;

    public RandomStrollGoal(PathfinderMob mob, double speed) { this(mob, speed, 120); }

    public RandomStrollGoal(PathfinderMob mob, double speed, int interval) {
        this.f_25725_ = mob;
        this.speed = speed;
        this.interval = interval;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    public boolean m_8036_() {
        // The target checks are this stub's own, not Minecraft's.
        return f_25725_.m_5448_() == null && f_25725_.m_217043_().m_188503_(interval) == 0;
    }

    public boolean m_8045_() { return !f_25725_.m_21573_().m_26571_() && f_25725_.m_5448_() == null; }

    public void m_8056_() {
        // Minecraft picks a walkable random spot instead.
        double angle = f_25725_.m_217043_().m_188500_() * Math.PI * 2, dist = 3 + f_25725_.m_217043_().m_188500_() * 7;
        f_25725_.m_21573_().m_26519_(f_25725_.m_20185_() + Math.cos(angle) * dist, f_25725_.m_20186_(),
                f_25725_.m_20189_() + Math.sin(angle) * dist, speed);
    }

    public void m_8041_() { f_25725_.m_21573_().m_26573_(); }
}
