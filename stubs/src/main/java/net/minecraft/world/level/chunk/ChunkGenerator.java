// Stand-in for Minecraft's ChunkGenerator: only what Materials Reworked uses.
package net.minecraft.world.level.chunk;

import com.mojang.datafixers.util.Pair;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.levelgen.structure.Structure;

/** The flat world's generator: the level's blocks are its map; structures are the level's placed ones. */
public abstract class ChunkGenerator {
    /** The nearest placed structure of the set within radius chunks (horizontally) of pos. */
    @Nullable
    public Pair<BlockPos, Holder<Structure>> m_223037_(ServerLevel level, HolderSet<Structure> set, BlockPos pos, int radius, boolean skipKnown) {
        // skipKnown is ignored; Minecraft's skips structures already found.
        Map.Entry<BlockPos, Holder<Structure>> best = null;
        double bestDist = Double.MAX_VALUE, max = (radius * 16.0) * (radius * 16.0);
        for (Map.Entry<BlockPos, Holder<Structure>> e : level.structures().entrySet()) {
            double dx = e.getKey().m_123341_() - pos.m_123341_(), dz = e.getKey().m_123343_() - pos.m_123343_();
            double d = dx * dx + dz * dz;
            if (d <= max && d < bestDist && set.m_203333_(e.getValue())) {
                best = e;
                bestDist = d;
            }
        }
        return best == null ? null : Pair.of(best.getKey(), best.getValue());
    }
}
