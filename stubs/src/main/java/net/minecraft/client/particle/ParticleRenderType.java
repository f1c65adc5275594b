// Stand-in for Minecraft's ParticleRenderType: only what Materials Reworked uses.
package net.minecraft.client.particle;

public interface ParticleRenderType {
}
