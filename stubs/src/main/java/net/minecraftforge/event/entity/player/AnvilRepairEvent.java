// Stand-in for Forge's AnvilRepairEvent: only what Materials Reworked uses.
package net.minecraftforge.event.entity.player;

public class AnvilRepairEvent extends PlayerEvent {
}
