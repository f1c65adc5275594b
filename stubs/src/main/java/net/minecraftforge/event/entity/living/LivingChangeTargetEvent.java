// Stand-in for Forge's LivingChangeTargetEvent: only what Materials Reworked uses.
package net.minecraftforge.event.entity.living;

public class LivingChangeTargetEvent extends LivingEvent {
}
