// Stand-in for Minecraft's RangedBowAttackGoal: only what Materials Reworked uses.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.item.BowItem;

public class RangedBowAttackGoal<T extends Monster & RangedAttackMob> extends Goal {
    private final T mob;
    private final double speed;
    private final float radiusSqr;
    private int interval, attackTime;

    public RangedBowAttackGoal(T mob, double speed, int interval, float radius) {
        this.mob = mob;
        this.speed = speed;
        this.interval = interval;
        this.radiusSqr = radius * radius;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    public void m_25797_(int interval) { this.interval = interval; }

    public boolean m_8036_() {
        LivingEntity target = mob.m_5448_();
        // Minecraft accepts a bow in either hand, not only the main one.
        return target != null && target.m_6084_() && mob.m_21205_().m_41720_() instanceof BowItem;
    }

    public void m_8056_() {
        mob.m_21561_(true);
        attackTime = 20;
    }

    public void m_8041_() {
        mob.m_21561_(false);
        mob.m_21573_().m_26573_();
    }

    public void m_8037_() {
        LivingEntity target = mob.m_5448_();
        if (target == null) return;
        double dist = mob.m_20280_(target);
        boolean sees = mob.m_21574_().m_148306_(target);
        if (dist > radiusSqr * 0.75 || !sees) mob.m_21573_().m_5624_(target, speed);
        else mob.m_21573_().m_26573_();
        mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
        if (--attackTime <= 0 && sees && dist <= radiusSqr) {
            // Minecraft draws the bow first and scales power by draw time; here it's always 1.0.
            mob.m_6504_(target, 1.0F);
            attackTime = interval;
        }
    }
}
