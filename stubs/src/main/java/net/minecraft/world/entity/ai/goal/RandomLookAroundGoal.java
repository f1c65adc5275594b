// Stand-in for Minecraft's RandomLookAroundGoal: only what Materials Reworked uses.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.Mob;

public class RandomLookAroundGoal extends Goal {
    private final Mob mob;
    private float turn;
    private int time;

    public RandomLookAroundGoal(Mob mob) {
        this.mob = mob;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    public boolean m_8036_() { return mob.m_217043_().m_188501_() < 0.02F; }

    public boolean m_8045_() { return time > 0; }

    public void m_8056_() {
        // Minecraft faces one random direction; this stub keeps turning the yaw.
        turn = (mob.m_217043_().m_188501_() - 0.5F) * 18.0F;
        time = 20 + mob.m_217043_().m_188503_(20);
    }

    public void m_8037_() {
        time--;
        mob.m_146922_(mob.m_146908_() + turn);
    }
}
