// Stand-in for Minecraft's SingleQuadParticle: only what Materials Reworked uses.
package net.minecraft.client.particle;

public abstract class SingleQuadParticle extends Particle {
}
