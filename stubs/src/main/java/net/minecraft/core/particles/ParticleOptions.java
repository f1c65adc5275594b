// Stand-in for Minecraft's ParticleOptions: only what Materials Reworked uses.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> m_6012_();
}
