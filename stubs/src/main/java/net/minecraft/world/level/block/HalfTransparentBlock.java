// Stand-in for Minecraft's HalfTransparentBlock: only what Materials Reworked uses.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

public class HalfTransparentBlock extends Block {
    public HalfTransparentBlock(Properties properties) { super(properties); }

    /** A face against the same block is not drawn. */
    @Override
    public boolean m_6104_(BlockState state, BlockState adjacent, Direction side) {
        return adjacent.m_60713_(this) || super.m_6104_(state, adjacent, side);
    }
}
