// Stand-in for Minecraft's MoveTowardsTargetGoal: only what Materials Reworked uses.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class MoveTowardsTargetGoal extends Goal {
    private final PathfinderMob mob;
    private final double speed;
    private final float within;
    private double wantedX, wantedY, wantedZ;

    public MoveTowardsTargetGoal(PathfinderMob mob, double speed, float within) {
        this.mob = mob;
        this.speed = speed;
        this.within = within;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    /** Can use with a target within reach; the spot to walk to is taken toward it (here the target's own spot). */
    public boolean m_8036_() {
        LivingEntity target = mob.m_5448_();
        if (target == null || !target.m_6084_() || mob.m_20280_(target) > within * within) return false;
        wantedX = target.m_20185_();
        wantedY = target.m_20186_();
        wantedZ = target.m_20189_();
        return true;
    }

    public boolean m_8045_() {
        LivingEntity target = mob.m_5448_();
        return !mob.m_21573_().m_26571_() && target != null && target.m_6084_() && mob.m_20280_(target) < within * within;
    }

    public void m_8056_() { mob.m_21573_().m_26519_(wantedX, wantedY, wantedZ, speed); }

    public void m_8041_() { mob.m_21573_().m_26573_(); }
}
