// Stand-in for Forge's RegisterParticleProvidersEvent: only what Materials Reworked uses.
package net.minecraftforge.client.event;

public class RegisterParticleProvidersEvent extends net.minecraftforge.eventbus.api.Event {
}
