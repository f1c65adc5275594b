// Stand-in for Forge's PlayerInteractEvent: only what Materials Reworked uses.
package net.minecraftforge.event.entity.player;

public abstract class PlayerInteractEvent extends PlayerEvent {
}
