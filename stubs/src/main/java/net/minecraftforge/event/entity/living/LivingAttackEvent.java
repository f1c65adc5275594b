// Stand-in for Forge's LivingAttackEvent: only what Materials Reworked uses.
package net.minecraftforge.event.entity.living;

public class LivingAttackEvent extends LivingEvent {
}
