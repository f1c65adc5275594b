// Stand-in for Forge's LivingDropsEvent: only what Materials Reworked uses.
package net.minecraftforge.event.entity.living;

public class LivingDropsEvent extends LivingEvent {
}
