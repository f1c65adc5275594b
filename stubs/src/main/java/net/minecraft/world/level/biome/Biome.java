// Stand-in for Minecraft's Biome: only what Materials Reworked uses.
package net.minecraft.world.level.biome;

public final class Biome {
}
