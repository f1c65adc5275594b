/*
 * Runs the same owner-threat search as DefendOwnerGoal, but over a box 16 blocks wider, with no
 * cooldown and no overrides for continuing, stopping or ticking. m_8036_ keeps the first mob whose
 * m_5448_() equals the owner, and m_8056_ passes it to m_6710_.
 */
package net.garravio.materialsreworked.enemies;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

public class DetectThreatGoal extends Goal {
    private final NetherlingSkeleton netherling;
    private LivingEntity threat;

    public DetectThreatGoal(NetherlingSkeleton netherling) {
        this.netherling = netherling;
        this.m_7021_(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity owner = netherling.m_269323_();
        if (owner == null) return false;

        List<Mob> threats = netherling.m_9236_().m_6443_(
            Mob.class,
            owner.m_20191_().m_82400_(16.0D),
            mob -> mob.m_5448_() != null && mob.m_5448_().equals(owner)
        );
        if (!threats.isEmpty()) {
            // The first entry of the m_6443_ result wins, so the order of that list, not the
            // distance, picks among several threats.
            threat = threats.get(0);
            return true;
        }
        return false;
    }

    @Override
    public void m_8056_() {
        netherling.m_6710_(threat);
        super.m_8056_();
    }
}
