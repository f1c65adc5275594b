// Stand-in for Forge's LivingDeathEvent: only what Materials Reworked uses.
package net.minecraftforge.event.entity.living;

public class LivingDeathEvent extends LivingEvent {
}
