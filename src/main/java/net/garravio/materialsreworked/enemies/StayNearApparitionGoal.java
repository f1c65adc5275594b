/*
 * A MOVE and LOOK goal that pulls a NetherlingSkeleton back toward the nearest living
 * ApparitionSkeleton. m_8036_ picks the target and reports whether it lies beyond the maximum
 * distance. m_8045_ keeps the goal running while the target lives and the distance stays between
 * the minimum and the continue limit. m_8037_ looks at the target and re-paths every 10 ticks, and
 * m_8041_ clears the target and stops navigation. All distances are held squared.
 */
package net.garravio.materialsreworked.enemies;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public class StayNearApparitionGoal extends Goal {
    private final NetherlingSkeleton netherling;
    private final double speedModifier;
    private final Level level;
    private final double maxDistance;
    private final double minDistance;
    private ApparitionSkeleton targetApparition;
    private int timeToRecalcPath;
    private final PathNavigation pathNav;

    public StayNearApparitionGoal(NetherlingSkeleton netherling, double speed, double minDist, double maxDist) {
        this.netherling = netherling;
        this.speedModifier = speed;
        this.level = netherling.m_9236_();
        // Squared so comparisons with m_20280_ need no square root. A maxDist of 10 is stored as
        // 100.
        this.minDistance = minDist * minDist;  // Store squared distance
        this.maxDistance = maxDist * maxDist;  // Store squared distance
        this.pathNav = netherling.m_21573_();
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // Find apparitions in range
        List<ApparitionSkeleton> apparitions = level.m_6443_(
                ApparitionSkeleton.class,
                netherling.m_20191_().m_82400_(Math.sqrt(maxDistance)), // maxDistance is squared
                EntitySelector.f_20408_
        );

        if (apparitions.isEmpty()) return false;

        // Find the CLOSEST apparition regardless of ownership
        ApparitionSkeleton closestApparition = null;
        double closestDistSq = Double.MAX_VALUE;

        // Linear scan for the smallest squared distance. On a tie the first apparition found is
        // kept.
        for (ApparitionSkeleton apparition : apparitions) {
            double distSq = netherling.m_20280_(apparition);
            if (distSq < closestDistSq) {
                closestDistSq = distSq;
                closestApparition = apparition;
            }
        }

        if (closestApparition == null) return false;

        // Any apparition qualifies, not only one linked to this netherling's group.
        this.targetApparition = closestApparition; // Allow locking onto any apparition
        return closestDistSq > maxDistance;
    }

    @Override
    public boolean m_8045_() {
        if (!targetApparition.m_6084_()) return false;
        double distSq = netherling.m_20280_(targetApparition);
        // The squared maximum is doubled, so the limit is maxDist times the square root of 2. With
        // maxDist 10 and minDist 3, the goal continues while distSq is between 9 and 200, roughly
        // 3 to 14.1 blocks.
        return distSq > minDistance && distSq < maxDistance * 2;
    }

    @Override
    public void m_8056_() {
        this.timeToRecalcPath = 0;
    }

    @Override
    public void m_8041_() {
        this.targetApparition = null;
        this.pathNav.m_26573_();
    }

    @Override
    public void m_8037_() {
        netherling.m_21563_().m_24960_(
                targetApparition,
                10.0F,
                netherling.m_8132_()
        );

        // m_8056_ sets this to 0, so the first tick paths at once and every 10th tick after that.
        if (--this.timeToRecalcPath <= 0) {
            this.timeToRecalcPath = 10; // Recalculate the path every 10 ticks

            // Within maxDistance the path is stopped even though m_8045_ keeps the goal alive
            // until minDist. The netherling halts but keeps looking at the apparition.
            if (netherling.m_20280_(targetApparition) > maxDistance) {
                this.pathNav.m_5624_(targetApparition, speedModifier);
            } else {
                this.pathNav.m_26573_(); // Stop if close enough
            }
        }
    }
}
