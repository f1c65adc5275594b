// Stand-in for Minecraft's BlockLootSubProvider: only what Materials Reworked uses.
package net.minecraft.data.loot;

import java.util.*;
import java.util.function.BiConsumer;
import java.util.function.Function;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraftforge.registries.ForgeRegistries;

/** Block tables, at ns:blocks/name; every known block must get one. */
public abstract class BlockLootSubProvider implements LootTableSubProvider {
    private final Map<ResourceLocation, LootTable.Builder> map = new HashMap<>();

    protected BlockLootSubProvider(Set<Item> explosionResistant, FeatureFlagSet enabledFeatures) {
    }

    protected abstract void m_245660_();

    protected abstract Iterable<Block> getKnownBlocks();

    protected void m_245724_(Block block) {
        map.put(tableId(block), single(block));
    }

    protected void m_246481_(Block block, Function<Block, LootTable.Builder> factory) {
        map.put(tableId(block), factory.apply(block));
    }

    /** The ore's drop, one item (no silk touch or fortune in this stand-in). */
    protected LootTable.Builder m_246109_(Block block, Item item) {
        return single(item);
    }

    private static LootTable.Builder single(ItemLike item) {
        return LootTable.m_79147_().m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1.0F)).m_79076_(LootItem.m_79579_(item)));
    }

    private static ResourceLocation tableId(Block block) {
        ResourceLocation key = ForgeRegistries.BLOCKS.getKey(block);
        return new ResourceLocation(key.m_135827_(), "blocks/" + key.m_135815_());
    }

    @Override
    public void m_245126_(BiConsumer<ResourceLocation, LootTable.Builder> output) {
        m_245660_();
        for (Block block : getKnownBlocks()) {
            ResourceLocation id = tableId(block);
            LootTable.Builder table = map.remove(id);
            if (table == null) {
                throw new IllegalStateException("Missing loot table " + id);
            }
            output.accept(id, table);
        }
        if (!map.isEmpty()) {
            throw new IllegalStateException("Loot tables for unknown blocks: " + map.keySet());
        }
    }
}
