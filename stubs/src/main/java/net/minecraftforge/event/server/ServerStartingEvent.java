// Stand-in for Forge's ServerStartingEvent: only what Materials Reworked uses.
package net.minecraftforge.event.server;

public class ServerStartingEvent extends net.minecraftforge.eventbus.api.Event {
}
