/*
 * Builds the block loot tables for the mod's blocks. m_245660_ sets each block's table: eight
 * blocks go through m_245724_, and three get a table built by a lambda through m_246481_.
 * getKnownBlocks lists every entry in ModBlocks.BLOCKS as the blocks this provider covers.
 */
package net.garravio.materialsreworked.data;

import java.util.Collections;
import java.util.stream.Collectors;

import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraftforge.registries.RegistryObject;
import net.garravio.materialsreworked.block.ModBlocks;
import net.garravio.materialsreworked.item.ItemModifier;

public class BlockLootTables extends BlockLootSubProvider {
    protected BlockLootTables() {
        super(Collections.emptySet(), FeatureFlags.f_244280_.m_247355_());
    }

    /**
     * Makes one pool with a single roll holding one entry for item, guarded by a 0.2 random
     * chance. Each break therefore drops one item 20% of the time and nothing otherwise, so ten
     * breaks give about two on average.
     */
    private LootTable.Builder createDreadStoneDrops(Block block, Item item) {
        return LootTable.m_79147_()
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(ConstantValue.m_165692_(1))
                        .m_79076_(LootItem.m_79579_(item)
                                .m_79080_(LootItemRandomChanceCondition.m_81927_(0.2f))));
    }

    @Override
    protected void m_245660_() {
        m_245724_(ModBlocks.STATUS_CORE_BLOCK.get());
        m_245724_(ModBlocks.WARP_LODE_BLOCK.get());
        m_245724_(ModBlocks.WARP_BRICK.get());
        m_245724_(ModBlocks.SOUL_GLASS_BLOCK.get());
        m_245724_(ModBlocks.CHISELED_WARP_BRICK.get());
        m_245724_(ModBlocks.GREATER_WARP_BRICK.get());
        m_245724_(ModBlocks.DREG_WARP_BLOCK.get());
        m_245724_(ModBlocks.RESIN_ROOT_BLOCK.get());
        // The warp lode ore and health ore use m_246109_ with their own item. Dread stone uses
        // createDreadStoneDrops instead, giving its chance-based drop.
        m_246481_(ModBlocks.WARP_LODE_ORE_BLOCK.get(),
                block -> m_246109_(block, ItemModifier.WARPED_ORE_ITEM.get()));
        m_246481_(ModBlocks.DREAD_STONE_BLOCK.get(), block -> createDreadStoneDrops(
                block, ItemModifier.NIGHTMARE_ROCK.get()));
        m_246481_(ModBlocks.HEALTH_ORE.get(),
                block -> m_246109_(block, ItemModifier.RAW_HEALTH_ITEM.get()));
    }

    @Override
    protected Iterable<Block> getKnownBlocks() {
        // Each RegistryObject is resolved with get(), so the blocks must already be registered
        // when this runs.
        return ModBlocks.BLOCKS.getEntries()
                .stream()
                .map(RegistryObject::get)
                .collect(Collectors.toList());
    }
}
