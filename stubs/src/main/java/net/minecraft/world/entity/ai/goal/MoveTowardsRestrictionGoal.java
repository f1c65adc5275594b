// Stand-in for Minecraft's MoveTowardsRestrictionGoal: only what Materials Reworked uses.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;

public class MoveTowardsRestrictionGoal extends Goal {
    private final PathfinderMob mob;
    private final double speed;

    public MoveTowardsRestrictionGoal(PathfinderMob mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    public boolean m_8036_() { return !mob.m_21533_(); }

    public boolean m_8045_() { return !mob.m_21573_().m_26571_(); }

    public void m_8056_() {
        BlockPos home = mob.m_21534_();
        // Minecraft aims at a random spot toward this centre, not the centre.
        mob.m_21573_().m_26519_(home.m_123341_() + 0.5, home.m_123342_(), home.m_123343_() + 0.5, speed);
    }
}
