/*
 * Declares block tag contents for the materialsreworked namespace by calling m_206424_ on a tag
 * from BlockTags and chaining m_255245_ once for each block to add. One block can sit in several
 * tags: HEALTH_ORE, STATUS_CORE_BLOCK, SOUL_GLASS_BLOCK and RESIN_ROOT_BLOCK each appear in more
 * than one list. Every ModBlocks entry is read through get() only when m_6577_ runs.
 */
package net.garravio.materialsreworked.data;

import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.BlockTags;
import net.minecraftforge.common.data.BlockTagsProvider;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.garravio.materialsreworked.block.ModBlocks;

public class ModBlockTagGenerator extends BlockTagsProvider {
    public ModBlockTagGenerator(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, @Nullable ExistingFileHelper existingFileHelper) {
        // The mod id passed here sets the namespace that the generated tag files are written
        // under.
        super(output, lookupProvider, "materialsreworked", existingFileHelper);
    }

    @Override
    protected void m_6577_(HolderLookup.Provider provider) {
        // Ten blocks go into this tag, and later groups repeat some of them, so a block removed
        // here can still be listed below.
        m_206424_(BlockTags.f_144282_)
                .m_255245_(ModBlocks.DREG_WARP_BLOCK.get())
                .m_255245_(ModBlocks.HEALTH_ORE.get())
                .m_255245_(ModBlocks.STATUS_CORE_BLOCK.get())
                .m_255245_(ModBlocks.SOUL_GLASS_BLOCK.get())
                .m_255245_(ModBlocks.DREAD_STONE_BLOCK.get())
                .m_255245_(ModBlocks.WARP_LODE_BLOCK.get())
                .m_255245_(ModBlocks.WARP_LODE_ORE_BLOCK.get())
                .m_255245_(ModBlocks.WARP_BRICK.get())
                .m_255245_(ModBlocks.CHISELED_WARP_BRICK.get())
                .m_255245_(ModBlocks.GREATER_WARP_BRICK.get());
        m_206424_(BlockTags.f_144280_).m_255245_(ModBlocks.RESIN_ROOT_BLOCK.get());
        m_206424_(BlockTags.f_144283_);
        m_206424_(BlockTags.f_144286_).m_255245_(ModBlocks.HEALTH_ORE.get());
        m_206424_(BlockTags.f_144285_).m_255245_(ModBlocks.STATUS_CORE_BLOCK.get()).m_255245_(ModBlocks.RESIN_ROOT_BLOCK.get()).m_255245_(ModBlocks.SOUL_GLASS_BLOCK.get());
        // This list and the next share six warp blocks but differ in the last entry:
        // DREAD_STONE_BLOCK is added only here, and RESIN_ROOT_BLOCK only in the next.
        m_206424_(BlockTags.f_144284_).m_255245_(ModBlocks.DREG_WARP_BLOCK.get()).m_255245_(ModBlocks.WARP_LODE_BLOCK.get()).m_255245_(ModBlocks.WARP_LODE_ORE_BLOCK.get()).m_255245_(ModBlocks.WARP_BRICK.get()).m_255245_(ModBlocks.CHISELED_WARP_BRICK.get()).m_255245_(ModBlocks.GREATER_WARP_BRICK.get()).m_255245_(ModBlocks.DREAD_STONE_BLOCK.get());
        m_206424_(BlockTags.f_13069_).m_255245_(ModBlocks.DREG_WARP_BLOCK.get()).m_255245_(ModBlocks.WARP_LODE_BLOCK.get()).m_255245_(ModBlocks.WARP_LODE_ORE_BLOCK.get()).m_255245_(ModBlocks.WARP_BRICK.get()).m_255245_(ModBlocks.CHISELED_WARP_BRICK.get()).m_255245_(ModBlocks.GREATER_WARP_BRICK.get()).m_255245_(ModBlocks.RESIN_ROOT_BLOCK.get());
    }
}
