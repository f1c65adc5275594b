// Stand-in for Minecraft's ParticleProvider: only what Materials Reworked uses.
package net.minecraft.client.particle;

public interface ParticleProvider<T extends net.minecraft.core.particles.ParticleOptions> {
}
