// Stand-in for Minecraft's Particle: only what Materials Reworked uses.
package net.minecraft.client.particle;

public abstract class Particle {
}
