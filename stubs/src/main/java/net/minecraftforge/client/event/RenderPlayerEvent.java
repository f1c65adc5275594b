// Stand-in for Forge's RenderPlayerEvent: only what Materials Reworked uses.
package net.minecraftforge.client.event;

public class RenderPlayerEvent extends net.minecraftforge.eventbus.api.Event {
}
