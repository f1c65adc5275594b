/*
 * Glass-like half-transparent block that hides faces shared with neighbouring copies of itself and
 * reports itself as not pathfindable.
 */
package net.garravio.materialsreworked.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.HalfTransparentBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class SoulGlassBlock extends HalfTransparentBlock {
    public SoulGlassBlock(Properties pProperties) {
        super(pProperties);
    }
    @Override
    public boolean m_6104_(BlockState pState, BlockState pAdjacentBlockState, Direction pSide) {
        // A face is skipped when the neighbour on that side is this same block, so adjoining
        // blocks render as one volume; otherwise the parent's rule decides.
        return pAdjacentBlockState.m_60713_(this) || super.m_6104_(pState, pAdjacentBlockState, pSide);
    }

    @Override
    public boolean m_7357_(BlockState pState, BlockGetter pLevel, BlockPos pPos, PathComputationType pType) {
        // Returns false for every path computation type, so path finders never treat the block as
        // passable.
        return false;
    }

    @Override
    public VoxelShape m_7952_(BlockState pState, BlockGetter pLevel, BlockPos pPos) {
        // Returns one fixed shape for every state and position and ignores the arguments.
        return Shapes.m_83144_();
    }
}
