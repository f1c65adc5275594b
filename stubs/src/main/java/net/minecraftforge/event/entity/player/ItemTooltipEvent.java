// Stand-in for Forge's ItemTooltipEvent: only what Materials Reworked uses.
package net.minecraftforge.event.entity.player;

public class ItemTooltipEvent extends PlayerEvent {
}
