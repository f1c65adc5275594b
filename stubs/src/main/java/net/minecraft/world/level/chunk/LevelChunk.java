// Stand-in for Minecraft's LevelChunk: only what Materials Reworked uses.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

/** A 16x16 column of a level; blocks live in the level's map, so this only names the column. */
public class LevelChunk {
    private final Level level;
    private final ChunkPos pos;

    public LevelChunk(Level level, ChunkPos pos) {
        this.level = level;
        this.pos = pos;
    }

}
