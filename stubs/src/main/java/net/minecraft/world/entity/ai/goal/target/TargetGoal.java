// Stand-in for Minecraft's TargetGoal: only what Materials Reworked uses.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public abstract class TargetGoal extends Goal {
    protected final Mob f_26135_;
    protected final boolean f_26136_;
    protected LivingEntity f_26137_;

    public TargetGoal(Mob mob, boolean mustSee) {
        this.f_26135_ = mob;
        this.f_26136_ = mustSee;
        m_7021_(EnumSet.of(Flag.TARGET));
    }

    protected double m_7623_() { return f_26135_.m_21133_(Attributes.f_22277_); }

    /** Whether this mob may target the entity: alive, attackable, in range and (if required) seen. */
    protected boolean canTarget(LivingEntity target) {
        return target != null && target != f_26135_ && target.m_6084_() && f_26135_.m_6779_(target)
                && f_26135_.m_20280_(target) <= m_7623_() * m_7623_()
                && (!f_26136_ || f_26135_.m_21574_().m_148306_(target));
    }

    /**
     * Ignores the must-see flag here, unlike Minecraft, which drops a target once it has stayed
     * unseen for a set number of ticks.
     */
    public boolean m_8045_() {
        LivingEntity target = f_26135_.m_5448_();
        return target != null && target.m_6084_() && f_26135_.m_6779_(target)
                && f_26135_.m_20280_(target) <= m_7623_() * m_7623_();
    }

    public void m_8056_() { f_26135_.m_6710_(f_26137_); }

    public void m_8041_() {
        f_26135_.m_6710_(null);
        f_26137_ = null;
    }
}
