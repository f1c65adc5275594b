// Stand-in for Forge's TickEvent: only what Materials Reworked uses.
package net.minecraftforge.event;

public class TickEvent extends net.minecraftforge.eventbus.api.Event {
}
