// Stand-in for Minecraft's Heightmap: only what Materials Reworked uses.
package net.minecraft.world.level.levelgen;

public class Heightmap {
}
