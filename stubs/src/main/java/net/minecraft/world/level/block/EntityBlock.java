// Stand-in for Minecraft's EntityBlock: only what Materials Reworked uses.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** A block that has a block entity; the level creates it when the block is set. */
public interface EntityBlock {
    BlockEntity m_142194_(BlockPos pos, BlockState state);
}
