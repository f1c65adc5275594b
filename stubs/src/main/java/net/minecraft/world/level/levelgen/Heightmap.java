// Stand-in for Minecraft's Heightmap: only what Materials Reworked uses.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;
import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
    /** The height of a column is one above its highest block that the type's test accepts. */
    public enum Types {
        WORLD_SURFACE(s -> !s.m_60795_()),
        /**
         * Unlike Minecraft's, ignores fluids and leaves.
         */
        MOTION_BLOCKING_NO_LEAVES(s -> s.m_280555_());

        private final Predicate<BlockState> isOpaque;

        Types(Predicate<BlockState> isOpaque) {
            this.isOpaque = isOpaque;
        }

        public Predicate<BlockState> m_64299_() {
            return isOpaque;
        }
    }
}
