// Stand-in for Forge's RenderGuiEvent: only what Materials Reworked uses.
package net.minecraftforge.client.event;

public class RenderGuiEvent extends net.minecraftforge.eventbus.api.Event {
}
