// Stand-in for Forge's ShieldBlockEvent: only what Materials Reworked uses.
package net.minecraftforge.event.entity.living;

public class ShieldBlockEvent extends LivingEvent {
}
