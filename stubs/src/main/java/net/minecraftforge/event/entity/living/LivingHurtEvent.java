// Stand-in for Forge's LivingHurtEvent: only what Materials Reworked uses.
package net.minecraftforge.event.entity.living;

public class LivingHurtEvent extends LivingEvent {
}
