// Stand-in for Minecraft's NearestAttackableTargetGoal: only what Materials Reworked uses.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    private final Class<T> type;
    private final int interval;
    private final Predicate<LivingEntity> filter;

    public NearestAttackableTargetGoal(Mob mob, Class<T> type, boolean mustSee) { this(mob, type, 10, mustSee, false, null); }

    /**
     * mustReach is ignored in this stub.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> type, int interval, boolean mustSee, boolean mustReach,
            @Nullable Predicate<LivingEntity> filter) {
        super(mob, mustSee);
        this.type = type;
        this.interval = interval;
        this.filter = filter;
    }

    public boolean m_8036_() {
        if (interval > 0 && f_26135_.m_217043_().m_188503_(interval) != 0) return false;
        // Minecraft grows the box only 4 blocks vertically, not the full range.
        f_26137_ = f_26135_.m_9236_().m_6443_(type, f_26135_.m_20191_().m_82400_(m_7623_()),
                e -> canTarget(e) && (filter == null || filter.test(e)))
                .stream().min(Comparator.comparingDouble(f_26135_::m_20280_)).orElse(null);
        return f_26137_ != null;
    }
}
