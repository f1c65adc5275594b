// Stand-in for Minecraft's HurtByTargetGoal: only what Materials Reworked uses.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Arrays;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class HurtByTargetGoal extends TargetGoal {
    private final Class<?>[] ignored;
    private int timestamp;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... ignored) {
        super(mob, true);
        this.ignored = ignored;
    }

    public boolean m_8036_() {
        LivingEntity attacker = f_26135_.m_21188_();
        if (attacker == null || f_26135_.m_21213_() == timestamp) return false;
        // Minecraft also consults the universal-anger game rule for players here.
        if (Arrays.stream(ignored).anyMatch(c -> c.isInstance(attacker))) return false;
        f_26137_ = attacker;
        return attacker.m_6084_() && f_26135_.m_6779_(attacker);
    }

    public void m_8056_() {
        timestamp = f_26135_.m_21213_();
        super.m_8056_();
    }
}
