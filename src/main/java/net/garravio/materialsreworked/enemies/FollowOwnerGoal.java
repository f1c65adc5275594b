/*
 * Moves a NetherlingSkeleton back to its owner, holding the MOVE and LOOK flags. m_8036_ starts
 * only when the squared distance is above maxDistanceSq. m_8045_ keeps going until the distance is
 * at or below minDistanceSq or the owner stops being alive. m_8037_ looks at the owner on every
 * call and recomputes the path every ten calls. Both limits are squared once in the constructor so
 * they compare directly with m_20280_ without a square root.
 */
package net.garravio.materialsreworked.enemies;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

public class FollowOwnerGoal extends Goal {
    private final NetherlingSkeleton mob;
    private final double speedModifier;
    private final double minDistanceSq;
    private final double maxDistanceSq;
    private LivingEntity owner;
    private int timeToRecalcPath;

    public FollowOwnerGoal(NetherlingSkeleton mob, double speedModifier, double minDistance, double maxDistance) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.minDistanceSq = minDistance * minDistance;
        this.maxDistanceSq = maxDistance * maxDistance;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity owner = this.mob.m_269323_();
        if (owner == null || owner.m_5833_()) {
            return false;
        } else {
            this.owner = owner;
            // The two limits keep the goal from flickering on and off. For example, a minimum of 2
            // and a maximum of 10 give 4 and 100, so following begins beyond 10 blocks and ends
            // within 2.
            return this.mob.m_20280_(owner) > this.maxDistanceSq;
        }
    }

    @Override
    public boolean m_8045_() {
        if (this.owner != null && this.owner.m_6084_()) {
            double distSq = this.mob.m_20280_(this.owner);
            return distSq > this.minDistanceSq;
        }
        return false;
    }

    @Override
    public void m_8056_() {
        // Starting from 0, the first m_8037_ call decrements to -1 and paths at once instead of
        // waiting ten calls.
        this.timeToRecalcPath = 0;
    }

    @Override
    public void m_8037_() {
        this.mob.m_21563_().m_24960_(this.owner, 10.0F, this.mob.m_8132_());

        // The recount to 10 bounds path requests to one every ten calls. When the mob is already
        // within minDistanceSq, m_26573_ is called instead.
        if (--this.timeToRecalcPath <= 0) {
            this.timeToRecalcPath = 10;
            double distanceSqToOwner = this.mob.m_20280_(this.owner);

            if (distanceSqToOwner > this.minDistanceSq) {
                this.mob.m_21573_().m_5624_(this.owner, this.speedModifier);
            } else {
                this.mob.m_21573_().m_26573_();
            }
        }
    }
}
