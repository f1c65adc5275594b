// Stand-in for Minecraft's BlockLootSubProvider: only what Materials Reworked uses.
package net.minecraft.data.loot;

import java.util.*;
import java.util.function.BiConsumer;
import java.util.function.Function;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.AlternativesEntry;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.functions.ApplyBonusCount;
import net.minecraft.world.level.storage.loot.functions.ApplyExplosionDecay;
import net.minecraft.world.level.storage.loot.predicates.ExplosionCondition;
import net.minecraft.world.level.storage.loot.predicates.MatchTool;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraftforge.registries.ForgeRegistries;

/** Block tables, at ns:blocks/name; every known block must get one. */
public abstract class BlockLootSubProvider implements LootTableSubProvider {
    private final Map<ResourceLocation, LootTable.Builder> map = new HashMap<>();

    /**
     * Both arguments are ignored; Minecraft uses them to spare the listed items explosion losses
     * and to skip blocks of disabled features.
     */
    protected BlockLootSubProvider(Set<Item> explosionResistant, FeatureFlagSet enabledFeatures) {
    }

    protected abstract void m_245660_();

    protected abstract Iterable<Block> getKnownBlocks();

    /** The block itself, unless an explosion destroys it. */
    protected void m_245724_(Block block) {
        map.put(tableId(block), LootTable.m_79147_().m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1.0F))
                .m_79076_(LootItem.m_79579_(block)).m_79080_(ExplosionCondition::new)));
    }

    protected void m_246481_(Block block, Function<Block, LootTable.Builder> factory) {
        map.put(tableId(block), factory.apply(block));
    }

    /** The ore block itself when the tool has Silk Touch, else the item: more with Fortune (ore_drops), fewer after an explosion. */
    protected LootTable.Builder m_246109_(Block block, Item item) {
        LootPoolEntryContainer silkTouch = LootItem.m_79579_(block).m_79080_(() -> new MatchTool(Map.of(Enchantments.f_44985_, 1))).m_7512_();
        LootPoolEntryContainer drop = LootItem.m_79579_(item).m_79078_(() -> new ApplyBonusCount(Enchantments.f_44987_))
                .m_79078_(ApplyExplosionDecay::new).m_7512_();
        return LootTable.m_79147_().m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1.0F))
                .m_79076_(() -> new AlternativesEntry(List.of(), List.of(silkTouch, drop))));
    }

    /**
     * Always namespace:blocks/path of the registry name; Minecraft takes the block's own loot
     * table id.
     */
    private static ResourceLocation tableId(Block block) {
        ResourceLocation key = ForgeRegistries.BLOCKS.getKey(block);
        return new ResourceLocation(key.m_135827_(), "blocks/" + key.m_135815_());
    }

    @Override
    public void m_245126_(BiConsumer<ResourceLocation, LootTable.Builder> output) {
        m_245660_();
        // Every known block must have a table here; Minecraft skips blocks whose loot table is
        // empty or whose features are disabled.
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
