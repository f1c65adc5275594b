// Stand-in for Minecraft's SimpleParticleType: only what Materials Reworked uses.
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
}
