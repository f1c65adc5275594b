// Stand-in for Minecraft's GoalSelector: only what Materials Reworked uses.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoalSelector {
    private final Map<Goal.Flag, WrappedGoal> locked = new EnumMap<>(Goal.Flag.class);
    private final Set<WrappedGoal> available = new LinkedHashSet<>();

    public void m_25352_(int priority, Goal goal) { available.add(new WrappedGoal(priority, goal)); }

    public void m_25363_(Goal goal) {
        for (WrappedGoal w : new ArrayList<>(available)) if (w.m_26015_() == goal) w.m_8041_();
        available.removeIf(w -> w.m_26015_() == goal);
    }

    public Set<WrappedGoal> m_148105_() { return available; }

    /** Each tick: stop goals that can't go on, start usable goals whose flags are free or held by a lower one, tick the running. */
    public void m_25373_() {
        List<WrappedGoal> goals = new ArrayList<>(available);
        // No disabled flags exist here, unlike Minecraft, so only the continue check stops a goal.
        for (WrappedGoal w : goals) if (w.m_7620_() && !w.m_8045_()) w.m_8041_();
        locked.values().removeIf(w -> !w.m_7620_() || !available.contains(w));
        // Minecraft tries goals in insertion order; the priority sort is this stub's.
        goals.sort(Comparator.comparingInt(WrappedGoal::m_26012_));
        for (WrappedGoal w : goals) {
            if (w.m_7620_() || !available.contains(w)) continue;
            boolean free = w.m_7684_().stream().allMatch(f -> !locked.containsKey(f) || locked.get(f).m_26002_(w));
            if (!free || !w.m_8036_()) continue;
            for (Goal.Flag f : w.m_7684_()) if (locked.containsKey(f)) locked.get(f).m_8041_();
            locked.values().removeIf(x -> !x.m_7620_());
            for (Goal.Flag f : w.m_7684_()) locked.put(f, w);
            w.m_8056_();
        }
        for (WrappedGoal w : goals) if (w.m_7620_()) w.m_8037_();
    }
}
