// Stand-in for Minecraft's Biome: only what Materials Reworked uses.
package net.minecraft.world.level.biome;

/** A biome; levels know it by its key (Biomes), the value carries no climate here. */
public final class Biome {
}
