// Stand-in for Forge's EntityRenderersEvent: only what Materials Reworked uses.
package net.minecraftforge.client.event;

public class EntityRenderersEvent extends net.minecraftforge.eventbus.api.Event {
}
