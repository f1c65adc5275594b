// Stand-in for Minecraft's ServerChunkCache: only what Materials Reworked uses.
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.ChunkGenerator;

public class ServerChunkCache {
    private final ChunkGenerator generator = new ChunkGenerator() {
    };

    public ChunkGenerator m_8481_() { return generator; }
}
