// Stand-in for Minecraft's BlockParticleOption: only what Materials Reworked uses.
package net.minecraft.core.particles;

public class BlockParticleOption implements ParticleOptions {
}
