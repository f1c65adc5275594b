// Stand-in for Minecraft's ParticleTypes: only what Materials Reworked uses.
package net.minecraft.core.particles;

public class ParticleTypes {
}
