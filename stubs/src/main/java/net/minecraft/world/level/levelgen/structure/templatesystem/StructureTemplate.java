// Stand-in for Minecraft's StructureTemplate: only what Materials Reworked uses.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Blocks at positions relative to a corner, read from structure NBT ("size", "palette" of {Name}, "blocks" of
 * {pos, state}). Palette entries take their block's default state; unknown blocks are left out.
 */
public class StructureTemplate {
    private Vec3i size = new Vec3i(0, 0, 0);
    private final List<StructureBlockInfo> blocks = new ArrayList<>();

    public Vec3i m_163801_() {
        return size;
    }

    /**
     * Unlike Minecraft's, this stub ignores pivot, settings and random, so there is no rotation,
     * mirroring or processing, and it places no entities or block entity data.
     */
    public boolean m_230328_(ServerLevelAccessor level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings,
            RandomSource random, int flags) {
        for (StructureBlockInfo b : blocks) {
            level.m_7731_(pos.m_121955_(b.pos()), b.state(), flags);
        }
        return !blocks.isEmpty();
    }

    /**
     * Unlike Minecraft's, this stub does not read entities, block entity "nbt" or the
     * multi-palette "palettes" key.
     */
    public void load(CompoundTag tag) {
        size = vec(tag.m_128437_("size", 3));
        List<BlockState> palette = new ArrayList<>();
        ListTag paletteTag = tag.m_128437_("palette", 10);
        for (int i = 0; i < paletteTag.size(); i++) {
            Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(paletteTag.m_128728_(i).m_128461_("Name")));
            palette.add(block == null ? null : block.m_49966_());
        }
        blocks.clear();
        ListTag blockTags = tag.m_128437_("blocks", 10);
        for (int i = 0; i < blockTags.size(); i++) {
            CompoundTag b = blockTags.m_128728_(i);
            BlockState state = palette.get(b.m_128451_("state"));
            if (state != null) {
                blocks.add(new StructureBlockInfo(vec(b.m_128437_("pos", 3)), state));
            }
        }
    }

    private static BlockPos vec(ListTag list) {
        return new BlockPos(num(list, 0), num(list, 1), num(list, 2));
    }

    private static int num(ListTag list, int i) {
        return ((NumericTag) list.get(i)).m_8103_().intValue();
    }

    public record StructureBlockInfo(BlockPos pos, BlockState state) {
    }
}
