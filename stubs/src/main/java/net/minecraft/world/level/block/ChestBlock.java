// Stand-in for Minecraft's ChestBlock: only what Materials Reworked uses.
package net.minecraft.world.level.block;

import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** A single chest (no double chests here). */
public class ChestBlock extends AbstractChestBlock {
    private final Supplier<BlockEntityType<? extends ChestBlockEntity>> type;

    public ChestBlock(Properties properties, Supplier<BlockEntityType<? extends ChestBlockEntity>> type) {
        super(properties);
        this.type = type;
    }

    /** The chest's inventory, or null when no chest block entity is there. */
    public static Container m_51511_(ChestBlock block, BlockState state, Level level, BlockPos pos, boolean ignoreBlocked) {
        // Blocked chests still give their inventory here, unlike Minecraft.
        return level.m_7702_(pos) instanceof ChestBlockEntity chest ? chest : null;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) { return type.get().m_155264_(pos, state); }
}
