// Stand-in for Forge's LivingChangeTargetEvent: only what Materials Reworked uses.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class LivingChangeTargetEvent extends LivingEvent {
    private LivingEntity newTarget;

    /**
     * The target type is dropped and the original target is not kept apart from the new one,
     * unlike Forge.
     */
    public LivingChangeTargetEvent(LivingEntity entity, LivingEntity originalTarget, LivingTargetType targetType) {
        super(entity);
        this.newTarget = originalTarget;
    }

    public LivingEntity getNewTarget() {
        return newTarget;
    }

    public void setNewTarget(LivingEntity newTarget) {
        this.newTarget = newTarget;
    }

    public enum LivingTargetType {
        MOB_TARGET, BEHAVIOR_TARGET
    }
}
