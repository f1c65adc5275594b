// Stand-in for Minecraft's ChunkGenerator: only what Materials Reworked uses.
package net.minecraft.world.level.chunk;

public abstract class ChunkGenerator {
}
