// Stand-in for Forge's LivingKnockBackEvent: only what Materials Reworked uses.
package net.minecraftforge.event.entity.living;

public class LivingKnockBackEvent extends LivingEvent {
}
