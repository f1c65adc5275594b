// Stand-in for Minecraft's MeleeAttackGoal: only what Materials Reworked uses.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob f_25540_;
    private final double speed;
    private int cooldown;

    /**
     * followEvenIfNotSeen is ignored here, unlike Minecraft.
     */
    public MeleeAttackGoal(PathfinderMob mob, double speed, boolean followEvenIfNotSeen) {
        this.f_25540_ = mob;
        this.speed = speed;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    /**
     * Minecraft also wants a path or reach; here any living target will do.
     */
    public boolean m_8036_() {
        LivingEntity target = f_25540_.m_5448_();
        return target != null && target.m_6084_();
    }

    public void m_8056_() {
        f_25540_.m_21573_().m_5624_(f_25540_.m_5448_(), speed);
        f_25540_.m_21561_(true);
        cooldown = 0;
    }

    public void m_8041_() {
        f_25540_.m_21573_().m_26573_();
        f_25540_.m_21561_(false);
    }

    public void m_8037_() {
        LivingEntity target = f_25540_.m_5448_();
        if (target == null) return;
        f_25540_.m_21563_().m_24960_(target, 30.0F, 30.0F);
        f_25540_.m_21573_().m_5624_(target, speed);
        if (--cooldown <= 0 && f_25540_.m_20280_(target) <= m_6639_(target)) {
            cooldown = 20;
            f_25540_.m_7327_(target);
        }
    }

    protected double m_6639_(LivingEntity target) {
        double w = f_25540_.m_20205_() * 2.0F;
        return w * w + target.m_20205_();
    }
}
