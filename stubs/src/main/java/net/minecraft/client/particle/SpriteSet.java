// Stand-in for Minecraft's SpriteSet: only what Materials Reworked uses.
package net.minecraft.client.particle;

public interface SpriteSet {
}
