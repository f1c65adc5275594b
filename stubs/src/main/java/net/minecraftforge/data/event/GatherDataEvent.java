// Stand-in for Forge's GatherDataEvent: only what Materials Reworked uses.
package net.minecraftforge.data.event;

public class GatherDataEvent extends net.minecraftforge.eventbus.api.Event {
}
