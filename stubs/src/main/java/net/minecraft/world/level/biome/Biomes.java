// Stand-in for Minecraft's Biomes: only what Materials Reworked uses.
package net.minecraft.world.level.biome;

public abstract class Biomes {
}
