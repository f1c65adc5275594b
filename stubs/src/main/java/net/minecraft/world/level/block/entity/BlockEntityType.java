// Stand-in for Minecraft's BlockEntityType: only what Materials Reworked uses.
package net.minecraft.world.level.block.entity;

import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockEntityType<T extends BlockEntity> {
    public static final BlockEntityType<ChestBlockEntity> f_58918_ = register("chest", ChestBlockEntity::new, Blocks.f_50087_);
    private final BlockEntitySupplier<? extends T> factory;
    /**
     * Minecraft checks states against these blocks; this stub never reads them.
     */
    private final Set<Block> validBlocks;

    public BlockEntityType(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) {
        this.factory = factory;
        this.validBlocks = validBlocks;
    }

    private static <T extends BlockEntity> BlockEntityType<T> register(String name, BlockEntitySupplier<T> factory, Block... blocks) {
        BlockEntityType<T> type = new BlockEntityType<>(factory, Set.of(blocks));
        ForgeRegistries.BLOCK_ENTITY_TYPES.register(new ResourceLocation(name), type);
        return type;
    }

    public T m_155264_(BlockPos pos, BlockState state) { return factory.m_155267_(pos, state); }

    public interface BlockEntitySupplier<T extends BlockEntity> {
        T m_155267_(BlockPos pos, BlockState state);
    }
}
