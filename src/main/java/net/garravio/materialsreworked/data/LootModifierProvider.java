/*
 * Builds the mod's global loot modifiers: start adds named entries that the provider writes as
 * JSON for Forge to apply when loot is generated. Most entries add one item to a vanilla chest
 * table and are gated by a table-id condition plus a random chance. Others swap enchanted books
 * for book bundles at weights 0.6, 0.3 and 0.1, which sum to 1.0. The rest cover drops from killed
 * entities, soul flames and fishing treasure.
 */
package net.garravio.materialsreworked.data;

import net.minecraft.advancements.critereon.EntityPredicate;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemEntityPropertyCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraftforge.common.data.GlobalLootModifierProvider;
import net.minecraftforge.common.loot.LootTableIdCondition;
import net.garravio.materialsreworked.item.ItemModifier;
import net.garravio.materialsreworked.loot.AddItemModifier;
import net.garravio.materialsreworked.loot.EnchantedBookReplacementModifier;
import net.garravio.materialsreworked.loot.FishingLootModifier;
import net.garravio.materialsreworked.loot.NightmareRockDropModifier;
import net.garravio.materialsreworked.loot.SoulFlameDropModifier;

public class LootModifierProvider extends GlobalLootModifierProvider {
    public LootModifierProvider(PackOutput output) {
        // The mod id sets the folder the modifier files are written under.
        super(output, "materialsreworked");
    }

    /**
     * Each add writes one modifier file named by its first argument and lists it in the global
     * modifier index. All conditions in one modifier must pass, and an empty array sets no
     * condition, so the book and soul flame modifiers are offered every loot roll.
     */
    @Override
    protected void start() {
        // The table-id condition limits this to nether fortress chests, and the random-chance
        // condition then passes with probability 0.32, so about one such chest in three is
        // affected; the check repeats each time that table is rolled.
        add("dregwarp_in_fortress", new AddItemModifier(new LootItemCondition[]{
                LootTableIdCondition.builder(new ResourceLocation("minecraft:chests/nether_bridge")).m_6409_(),
                LootItemRandomChanceCondition.m_81927_(0.32f).m_6409_()
        }, ItemModifier.DREGWARP_BLOCK_ITEM.get(), 3, 1f));
        add("piece_xp_in_fortress", new AddItemModifier(new LootItemCondition[]{
                LootTableIdCondition.builder(new ResourceLocation("minecraft:chests/nether_bridge")).m_6409_(),
                LootItemRandomChanceCondition.m_81927_(0.30f).m_6409_()
        }, ItemModifier.PIECE_XP_ITEM.get(), 1, 1f));
        add("nylium_flesh_in_fortress", new AddItemModifier(new LootItemCondition[]{
                LootTableIdCondition.builder(new ResourceLocation("minecraft:chests/nether_bridge")).m_6409_(),
                LootItemRandomChanceCondition.m_81927_(0.29f).m_6409_()
        }, ItemModifier.NYLIUM_FLESH_ITEM.get(), 2, 1f));
        add("ore_in_fortress", new AddItemModifier(new LootItemCondition[]{
                LootTableIdCondition.builder(new ResourceLocation("minecraft:chests/nether_bridge")).m_6409_(),
                LootItemRandomChanceCondition.m_81927_(0.1f).m_6409_()
        }, ItemModifier.CRIMSON_ORE_ITEM.get(), 1, 1f));
        // The sprout arrow comes from two independent modifiers, bastion treasure chests and
        // fortress chests, each at chance 0.18.
        add("sprout_arrow_in_bastion", new AddItemModifier(new LootItemCondition[]{
                LootTableIdCondition.builder(new ResourceLocation("minecraft:chests/bastion_treasure")).m_6409_(),
                LootItemRandomChanceCondition.m_81927_(0.18f).m_6409_()
        }, ItemModifier.SPROUT_ARROW.get(), 1, 1f));
        add("sprout_arrow_inf_fortress", new AddItemModifier(new LootItemCondition[]{
                LootTableIdCondition.builder(new ResourceLocation("minecraft:chests/nether_bridge")).m_6409_(),
                LootItemRandomChanceCondition.m_81927_(0.18f).m_6409_()
        }, ItemModifier.SPROUT_ARROW.get(), 2, 1f));
        // Mineshaft chests can gain a rune at 0.22 and, independently, a common soul flame at
        // 0.07, so both land in the same chest about 0.22 × 0.07 ≈ 0.015 of the time.
        add("remembrance_rune_in_mineshaft", new AddItemModifier(new LootItemCondition[]{
                LootTableIdCondition.builder(new ResourceLocation("minecraft:chests/abandoned_mineshaft")).m_6409_(),
                LootItemRandomChanceCondition.m_81927_(0.22f).m_6409_()
        }, ItemModifier.REMEMBRANCE_RUNE.get(), 1, 1f));
        add("common_flame_in_mineshaft", new AddItemModifier(new LootItemCondition[]{
                LootTableIdCondition.builder(new ResourceLocation("minecraft:chests/abandoned_mineshaft")).m_6409_(),
                LootItemRandomChanceCondition.m_81927_(0.07f).m_6409_()
        }, ItemModifier.PIECE_XP_ITEM.get(), 1, 1f));

        // Enchanted books are swapped for common, rare or epic book bundles
        add("enchanted_book_to_bundles", new EnchantedBookReplacementModifier(
                new LootItemCondition[]{},
                ItemModifier.COMMON_BUNDLE.get(),
                ItemModifier.RARE_BUNDLE.get(),
                ItemModifier.EPIC_BUNDLE.get(),
                0.6f, 0.3f, 0.1f
        ));

        // The entity-property condition is tested against the entity the loot is generated for
        // (EntityTarget.THIS). The item, count and remaining numbers are passed to
        // NightmareRockDropModifier unchanged.
        add("nightmare_rock_drops", new NightmareRockDropModifier(
                new LootItemCondition[]{
                        LootItemEntityPropertyCondition.m_81867_(
                                LootContext.EntityTarget.THIS,
                                EntityPredicate.Builder.m_36633_().m_36662_()
                        ).m_6409_()},
                ItemModifier.NIGHTMARE_ROCK.get(),
                1,
                0.01f, 0.0006f, 0.0008f,3
        ));
        // Monsters killed while a chalice is active drop soul flames by its tier
        add("soul_flame_drop", new SoulFlameDropModifier(new LootItemCondition[]{}, 0.3f, 0.15f, 0.05f));
        // Only the fishing treasure table qualifies, so ordinary fish and junk catches never reach
        // this modifier.
        add("fishing_enchanted_book_to_bundle", new FishingLootModifier(
                        new LootItemCondition[]{
                                LootTableIdCondition.builder(new ResourceLocation("minecraft:gameplay/fishing/treasure")).m_6409_()
                        },
                        ItemModifier.COMMON_BUNDLE.get()
                ));
    }
}
