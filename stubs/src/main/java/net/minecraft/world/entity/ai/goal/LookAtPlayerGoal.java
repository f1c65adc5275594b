// Stand-in for Minecraft's LookAtPlayerGoal: only what Materials Reworked uses.
package net.minecraft.world.entity.ai.goal;

import java.util.Comparator;
import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
    private final Mob mob;
    private final Class<? extends LivingEntity> type;
    private final float distance;
    private LivingEntity lookAt;
    private int time;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> type, float distance) {
        this.mob = mob;
        this.type = type;
        this.distance = distance;
        m_7021_(EnumSet.of(Flag.LOOK));
    }

    public boolean m_8036_() {
        if (mob.m_217043_().m_188501_() >= 0.02F) return false;
        // Unlike Minecraft, the mob's current target is not taken first; the nearest living match
        // is.
        lookAt = mob.m_9236_().m_6443_(type, mob.m_20191_().m_82400_(distance), e -> e != mob && e.m_6084_()).stream()
                .min(Comparator.comparingDouble(mob::m_20280_)).orElse(null);
        return lookAt != null;
    }

    public boolean m_8045_() {
        return time > 0 && lookAt.m_6084_() && mob.m_20280_(lookAt) <= distance * distance;
    }

    public void m_8056_() { time = 40 + mob.m_217043_().m_188503_(40); }

    public void m_8041_() { lookAt = null; }

    public void m_8037_() {
        time--;
        mob.m_21563_().m_24960_(lookAt, 10.0F, mob.m_8132_());
    }
}
