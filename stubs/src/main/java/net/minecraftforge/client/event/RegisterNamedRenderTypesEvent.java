// Stand-in for Forge's RegisterNamedRenderTypesEvent: only what Materials Reworked uses.
package net.minecraftforge.client.event;

public class RegisterNamedRenderTypesEvent extends net.minecraftforge.eventbus.api.Event {
}
