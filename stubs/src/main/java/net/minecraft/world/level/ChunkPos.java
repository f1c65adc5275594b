// Stand-in for Minecraft's ChunkPos: only what Materials Reworked uses.
package net.minecraft.world.level;

public class ChunkPos {
}
