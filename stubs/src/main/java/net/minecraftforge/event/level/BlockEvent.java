// Stand-in for Forge's BlockEvent: only what Materials Reworked uses.
package net.minecraftforge.event.level;

public class BlockEvent extends net.minecraftforge.eventbus.api.Event {
}
