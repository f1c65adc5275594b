/*
 * Declares the mod's crafting and cooking recipes for data generation: a RecipeProvider subclass
 * whose one overridden method builds each recipe with a vanilla builder and hands the finished
 * result to the consumer it is given. Shaped recipes pair rows of pattern characters with a
 * character-to-item key, an optional output count and named unlock criteria, while two cooking
 * recipes take one ingredient, an experience value and a cooking time. No state is shared between
 * recipes, so their order in the method does not matter, yet many outputs are inputs elsewhere,
 * forming chains such as raw health item to small rune to great rune to four runes built on it.
 */
package net.garravio.materialsreworked.data;

import java.util.function.Consumer;

import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.data.recipes.SimpleCookingRecipeBuilder;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.crafting.conditions.IConditionBuilder;
import net.garravio.materialsreworked.item.ItemModifier;

/**
 * Holds no fields; the parent RecipeProvider calls the override below and writes each recipe
 * passed to the consumer under the PackOutput given at construction.
 */
public class RecipeGenerator extends RecipeProvider implements IConditionBuilder {
    /**
     * The PackOutput goes straight to RecipeProvider, which uses it to place the generated files.
     */
    public RecipeGenerator(PackOutput output) {
        super(output);
    }

    /**
     * Builds every recipe in one pass; each chain ends by handing its recipe to consumer, and a
     * chain without that last call produces nothing. Vanilla builders refuse a recipe with no
     * unlock criterion, and each one here has at least one; where several are listed, meeting any
     * single one unlocks the recipe.
     */
    @Override
    protected void m_245200_(Consumer<FinishedRecipe> consumer) {

        // Every slot of the 3x3 grid holds Items.f_41954_, so one NYLIUM_FLESH_ITEM costs nine of
        // them; this factory form takes no count, so one item is made.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemModifier.NYLIUM_FLESH_ITEM.get())
        .m_126130_("FFF")
        .m_126130_("FFF")
        .m_126130_("FFF")
        .m_126127_('F', Items.f_41954_)
        .m_126132_("has_crimson_fungus", m_125977_(Items.f_41954_))
        .m_176498_(consumer);

        //common chalices
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemModifier.COMMON_BUNDLE.get())
                .m_126130_(" C ")
                .m_126130_("DAD")
                .m_126130_("DBD")
                .m_126127_('B', Items.f_42517_)
                .m_126127_('A', ItemModifier.NIGHTMARE_ROCK.get())
                .m_126127_('C', Items.f_42401_)
                .m_126127_('D', Items.f_42454_)
                .m_126132_("common_bundle_from_rock", m_125977_(ItemModifier.NIGHTMARE_ROCK.get()))
                .m_176498_(consumer);
        // The cup shape A A over A over AAA uses six of its material; the three tiers differ only
        // in that material and in the second criterion, which unlocks on holding an XP item that
        // is not itself an ingredient.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemModifier.COMMON_CHALICE.get())
                .m_126130_("A A")
                .m_126130_(" A ")
                .m_126130_("AAA")
                .m_126127_('A', Items.f_151052_)
                .m_126132_("has_copper", m_125977_(Items.f_151052_))
                .m_126132_("has_flame", m_125977_(ItemModifier.PIECE_XP_ITEM.get()))
                .m_176498_(consumer);
        // Same six-piece cup in Items.f_42417_; unlocking may also follow CLUMP_XP_ITEM, which is
        // crafted further down from PIECE_XP_ITEM.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemModifier.RARE_CHALICE.get())
                .m_126130_("A A")
                .m_126130_(" A ")
                .m_126130_("AAA")
                .m_126127_('A', Items.f_42417_)
                .m_126132_("has_gold", m_125977_(Items.f_42417_))
                .m_126132_("has_rare_flame", m_125977_(ItemModifier.CLUMP_XP_ITEM.get()))
                .m_176498_(consumer);
        // Six NIGHTMARE_ROCK, and each rock is one EMBER_EGG over one UNCANNY_PEARL, so this
        // chalice traces back to six of each.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemModifier.EPIC_CHALICE.get())
                .m_126130_("A A")
                .m_126130_(" A ")
                .m_126130_("AAA")
                .m_126127_('A', ItemModifier.NIGHTMARE_ROCK.get())
                .m_126132_("has_rock", m_125977_(ItemModifier.NIGHTMARE_ROCK.get()))
                .m_126132_("has_rare_flame", m_125977_(ItemModifier.ABNORMAL_XP_ITEM.get()))
                .m_176498_(consumer);

        // A finished COMMON_CHALICE is consumed inside a frame of seven Items.f_42586_ under one
        // FUSILIS_ITEM; since the fusilis itself holds one more, eight Items.f_42586_ go into this
        // output in all.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemModifier.REVOCANS_COMMON_CHALICE.get())
                .m_126130_("DCD")
                .m_126130_("DAD")
                .m_126130_("DDD")
                .m_126127_('A', ItemModifier.COMMON_CHALICE.get())
                .m_126127_('C', ItemModifier.FUSILIS_ITEM.get())
                .m_126127_('D', Items.f_42586_)
                .m_126132_("has_fusilis", m_125977_(ItemModifier.FUSILIS_ITEM.get()))
                .m_176498_(consumer);
        // Same frame with seven EMBER_EGG around a consumed RARE_CHALICE.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemModifier.REVOCANS_RARE_CHALICE.get())
                .m_126130_("DCD")
                .m_126130_("DAD")
                .m_126130_("DDD")
                .m_126127_('A', ItemModifier.RARE_CHALICE.get())
                .m_126127_('C', ItemModifier.FUSILIS_ITEM.get())
                .m_126127_('D', ItemModifier.EMBER_EGG.get())
                .m_126132_("has_fusilis", m_125977_(ItemModifier.FUSILIS_ITEM.get()))
                .m_176498_(consumer);
        // Same frame with seven Items.f_42679_ around EPIC_CHALICE; the "has_fusilis" label
        // repeats across the three because each recipe gets its own unlock.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemModifier.REVOCANS_EPIC_CHALICE.get())
                .m_126130_("DCD")
                .m_126130_("DAD")
                .m_126130_("DDD")
                .m_126127_('A', ItemModifier.EPIC_CHALICE.get())
                .m_126127_('C', ItemModifier.FUSILIS_ITEM.get())
                .m_126127_('D', Items.f_42679_)
                .m_126132_("has_fusilis", m_125977_(ItemModifier.FUSILIS_ITEM.get()))
                .m_176498_(consumer);

        // The blank third row and column are trimmed by the shaped recipe, leaving a 2x2 of A and
        // B over a blank and E, which also fits the player's 2x2 grid. The bottle in E costs eight
        // UNCANNY_PEARL and one Items.f_42590_.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemModifier.FUSILIS_ITEM.get())
                .m_126130_("AB ")
                .m_126130_(" E ")
                .m_126130_("   ")
                .m_126127_('A', Items.f_42586_)
                .m_126127_('B', ItemModifier.PHANTASM_EYE.get())
                .m_126127_('E', ItemModifier.PHANTASM_BOTTLE.get())
                .m_126132_("has_ghast_tear", m_125977_(Items.f_42586_))
                .m_126132_("has_thy_bottle", m_125977_(ItemModifier.PHANTASM_BOTTLE.get()))
                .m_176498_(consumer);

        //tools
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemModifier.DREADMIRE_PICKAXE.get())
                .m_126130_("AAA")
                .m_126130_(" B ")
                .m_126130_(" B ")
                .m_126127_('B', Items.f_42398_)
                .m_126127_('A', ItemModifier.DREADMIRE_INGOT.get())
                .m_126132_("has_dreadmire_ingot", m_125977_(ItemModifier.DREADMIRE_INGOT.get()))
                .m_176498_(consumer);

        // The empty left column is trimmed, leaving a 2x3 shape of three DREADMIRE_INGOT and two
        // Items.f_42398_; shaped recipes also match the mirrored layout.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemModifier.DREADMIRE_AXE.get())
                .m_126130_(" AA")
                .m_126130_(" BA")
                .m_126130_(" B ")
                .m_126127_('B', Items.f_42398_)
                .m_126127_('A', ItemModifier.DREADMIRE_INGOT.get())
                .m_126132_("has_dreadmire_ingot", m_125977_(ItemModifier.DREADMIRE_INGOT.get()))
                .m_176498_(consumer);

        // Trims to a 1x3 column of two ingots over one Items.f_42398_, which matches in any of the
        // three columns.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemModifier.DREADMIRE_SWORD.get())
                .m_126130_(" A ")
                .m_126130_(" A ")
                .m_126130_(" B ")
                .m_126127_('B', Items.f_42398_)
                .m_126127_('A', ItemModifier.DREADMIRE_INGOT.get())
                .m_126132_("has_dreadmire_ingot", m_125977_(ItemModifier.DREADMIRE_INGOT.get()))
                .m_176498_(consumer);

        //armor
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemModifier.DREADMIRE_HELMET.get())
                .m_126130_("AAA")
                .m_126130_("A A")
                .m_126130_("   ")
                .m_126127_('A', ItemModifier.DREADMIRE_INGOT.get())
                .m_126132_("has_dreadmire_ingot", m_125977_(ItemModifier.DREADMIRE_INGOT.get()))
                .m_176498_(consumer);

        // Eight ingots, with only the top centre slot empty.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemModifier.DREADMIRE_CHESTPLATE.get())
                .m_126130_("A A")
                .m_126130_("AAA")
                .m_126130_("AAA")
                .m_126127_('A', ItemModifier.DREADMIRE_INGOT.get())
                .m_126132_("has_dreadmire_ingot", m_125977_(ItemModifier.DREADMIRE_INGOT.get()))
                .m_176498_(consumer);

        // Seven ingots, leaving the centre and lower middle slots empty.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemModifier.DREADMIRE_LEGGINGS.get())
                .m_126130_("AAA")
                .m_126130_("A A")
                .m_126130_("A A")
                .m_126127_('A', ItemModifier.DREADMIRE_INGOT.get())
                .m_126132_("has_dreadmire_ingot", m_125977_(ItemModifier.DREADMIRE_INGOT.get()))
                .m_176498_(consumer);

        // The blank top row is trimmed, so four ingots form a 3x2 shape that fits in the top or
        // bottom two rows; the helmet's AAA over A A differs, so the two never match the same
        // grid.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemModifier.DREADMIRE_BOOTS.get())
                .m_126130_("   ")
                .m_126130_("A A")
                .m_126130_("A A")
                .m_126127_('A', ItemModifier.DREADMIRE_INGOT.get())
                .m_126132_("has_dreadmire_ingot", m_125977_(ItemModifier.DREADMIRE_INGOT.get()))
                .m_176498_(consumer);

        // A 1x2 column, EMBER_EGG over UNCANNY_PEARL; being smaller than the grid it matches in
        // any column and pair of adjacent rows, and in the 2x2 grid too.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemModifier.NIGHTMARE_ROCK.get())
                .m_126130_("B")
                .m_126130_("E")
                .m_126127_('E', ItemModifier.UNCANNY_PEARL.get())
                .m_126127_('B', ItemModifier.EMBER_EGG.get())
                .m_126132_("has_uncanny_pearl", m_125977_(ItemModifier.UNCANNY_PEARL.get()))
                .m_176498_(consumer);

        // Same 1x2 column form: Items.f_42584_ over RAW_DREADMIRE.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemModifier.DREAD_EYE.get())
                .m_126130_("A")
                .m_126130_("E")
                .m_126127_('A', Items.f_42584_)
                .m_126127_('E', ItemModifier.RAW_DREADMIRE.get())
                .m_126132_("has_ender_pearl", m_125977_(Items.f_42584_))
                .m_176498_(consumer);

        // Five Items.f_42454_ fill the lower two rows around one WARPED_ORE_ITEM, beneath one
        // Items.f_42401_; COMMON_BUNDLE uses only four, putting Items.f_42517_ under its
        // NIGHTMARE_ROCK instead.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemModifier.WARPED_BUNDLE.get())
                .m_126130_(" C ")
                .m_126130_("ABA")
                .m_126130_("AAA")
                .m_126127_('A', Items.f_42454_)
                .m_126127_('B', ItemModifier.WARPED_ORE_ITEM.get())
                .m_126127_('C', Items.f_42401_)
                .m_126132_("has_warped_ore_for_warped_bundle", m_125977_(ItemModifier.WARPED_ORE_ITEM.get()))
                .m_176498_(consumer);
        // A COMMON_BUNDLE, consumed, sits between two NIGHTMARE_ROCK in a column that trims to
        // 1x3; counting the rock inside the common bundle, three rocks, so three EMBER_EGG and
        // three UNCANNY_PEARL, go into one RARE_BUNDLE.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemModifier.RARE_BUNDLE.get())
                .m_126130_(" A ")
                .m_126130_(" B ")
                .m_126130_(" A ")
                .m_126127_('A', ItemModifier.NIGHTMARE_ROCK.get())
                .m_126127_('B', ItemModifier.COMMON_BUNDLE.get())
                .m_126132_("has_nightmare_rock", m_125977_(ItemModifier.NIGHTMARE_ROCK.get()))
                .m_176498_(consumer);
        // Seven NYLIUM_FLESH_ITEM ring a consumed GREAT_HEALTH_RUNE with CRIMSON_ORE_ITEM top
        // centre; the flesh alone traces back to 7 x 9 = 63 Items.f_41954_, and the rune to 12
        // RAW_HEALTH_ITEM.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ItemModifier.CRIMSON_BRAWN_RUNE.get())
                .m_126130_("ACA")
                .m_126130_("ABA")
                .m_126130_("AAA")
                .m_126127_('A', ItemModifier.NYLIUM_FLESH_ITEM.get())
                .m_126127_('B', ItemModifier.GREAT_HEALTH_RUNE.get())
                .m_126127_('C', ItemModifier.CRIMSON_ORE_ITEM.get())
                .m_126132_("has_crimson_ore_for_brawn_rune", m_125977_(ItemModifier.CRIMSON_ORE_ITEM.get()))
                .m_176498_(consumer);
        // Eight EMBER_EGG around one Items.f_42679_; the criterion watches only the centre item.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemModifier.MEMENTO_PENDANT.get())
                .m_126130_("AAA")
                .m_126130_("ABA")
                .m_126130_("AAA")
                .m_126127_('A', ItemModifier.EMBER_EGG.get())
                .m_126127_('B', Items.f_42679_)
                .m_126132_("has_skull", m_125977_(Items.f_42679_))
                .m_176498_(consumer);
        // Eight UNCANNY_PEARL around Items.f_42590_; this result is the E ingredient of
        // FUSILIS_ITEM, so each fusilis consumes these eight pearls.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemModifier.PHANTASM_BOTTLE.get())
                .m_126130_("AAA")
                .m_126130_("ABA")
                .m_126130_("AAA")
                .m_126127_('A', ItemModifier.UNCANNY_PEARL.get())
                .m_126127_('B', Items.f_42590_)
                .m_126132_("has_uncanny_pearl", m_125977_(ItemModifier.UNCANNY_PEARL.get()))
                .m_176498_(consumer);
        // Seven DREGWARP_INGOT with WARPED_ORE_ITEM top centre and Items.f_41999_ in the middle;
        // unlocking follows the ore rather than the ingots.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemModifier.ANCIENT_HEIRLOOM.get())
                .m_126130_("ACA")
                .m_126130_("ABA")
                .m_126130_("AAA")
                .m_126127_('A', ItemModifier.DREGWARP_INGOT.get())
                .m_126127_('B', Items.f_41999_)
                .m_126127_('C', ItemModifier.WARPED_ORE_ITEM.get())
                .m_126132_("has_warped_ore_for_relic", m_125977_(ItemModifier.WARPED_ORE_ITEM.get()))
                .m_176498_(consumer);
        // Eight DREGWARP_INGOT around Items.f_42524_, with a criterion on each of the two
        // ingredients.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemModifier.WARPED_ASTROLABE.get())
                .m_126130_("AAA")
                .m_126130_("ABA")
                .m_126130_("AAA")
                .m_126127_('A', ItemModifier.DREGWARP_INGOT.get())
                .m_126127_('B', Items.f_42524_)
                .m_126132_("has_dregwarp_ingot", m_125977_(ItemModifier.DREGWARP_INGOT.get()))
                .m_126132_("has_clock", m_125977_(Items.f_42524_))
                .m_176498_(consumer);

        // One Items.f_42583_ cooks into one RAW_HEALTH_ITEM, granting 0.35 experience after 200
        // ticks, which is ten seconds at the normal twenty ticks per second.
        SimpleCookingRecipeBuilder.m_246179_(Ingredient.m_43929_(new ItemLike[]{Items.f_42583_}), RecipeCategory.FOOD, ItemModifier.RAW_HEALTH_ITEM.get(), 0.35F, 200)
                .m_126132_("has_rotten_flesh", m_125977_(Items.f_42583_))
                .m_176498_(consumer);
        // Same experience and time; DREGWARP_BLOCK_ITEM cooks into one DREGWARP_INGOT, the only
        // source of the ingot in this method, though the heirloom needs seven and the astrolabe
        // eight.
        SimpleCookingRecipeBuilder.m_246179_(Ingredient.m_43929_(new ItemLike[]{ItemModifier.DREGWARP_BLOCK_ITEM.get()}), RecipeCategory.TOOLS, ItemModifier.DREGWARP_INGOT.get(), 0.35F, 200)
                .m_126132_("has_dregwarp_block", m_125977_(ItemModifier.DREGWARP_BLOCK_ITEM.get()))
                .m_176498_(consumer);

        // A 2x2 of four Items.f_41870_, small enough for the inventory grid and any corner of the
        // 3x3 grid.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemModifier.WOOLEN_FABRIC.get())
                .m_126130_("WW")
                .m_126130_("WW")
                .m_126127_('W', Items.f_41870_)
                .m_126132_("has_white_wool", m_125977_(Items.f_41870_))
                .m_176498_(consumer);
        // Eight Items.f_42754_ around one Items.f_42679_.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemModifier.STATUS_CORE_ITEM.get())
                .m_126130_("AAA")
                .m_126130_("ABA")
                .m_126130_("AAA")
                .m_126127_('A', Items.f_42754_)
                .m_126127_('B', Items.f_42679_)
                .m_126132_("has_crying_obsidian", m_125977_(Items.f_42754_))
                .m_176498_(consumer);
        // Seven Items.f_42754_ with PHANTASM_EYE top centre and a consumed GREAT_HEALTH_RUNE in
        // the middle; either criterion unlocks it.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ItemModifier.AWAKENING_RUNE.get())
                .m_126130_("ACA")
                .m_126130_("ABA")
                .m_126130_("AAA")
                .m_126127_('A', Items.f_42754_)
                .m_126127_('B', ItemModifier.GREAT_HEALTH_RUNE.get())
                .m_126127_('C', ItemModifier.PHANTASM_EYE.get())
                .m_126132_("has_phantasm_eye", m_125977_(ItemModifier.PHANTASM_EYE.get()))
                .m_126132_("has_crying_obsidian", m_125977_(Items.f_42754_))
                .m_176498_(consumer);
        // This factory form takes a count, so one craft makes three SPROUT_ARROW from nine items:
        // five Items.f_41843_, one Items.f_42412_, two Items.f_42525_ and one Items.f_42262_.
        ShapedRecipeBuilder.m_246608_(RecipeCategory.COMBAT, ItemModifier.SPROUT_ARROW.get(), 3)
                .m_126130_("CDC")
                .m_126130_("ABA")
                .m_126130_("AAA")
                .m_126127_('A', Items.f_41843_)
                .m_126127_('B', Items.f_42412_)
                .m_126127_('C', Items.f_42525_)
                .m_126127_('D', Items.f_42262_)
                .m_126132_("has_crimson_stem", m_125977_(Items.f_41843_))
                .m_126132_("has_glowstone_dust", m_125977_(Items.f_42525_))
                .m_176498_(consumer);
        // Same layout with a count of nine: five Items.f_42260_, one Items.f_42412_, two
        // Items.f_42586_ and one WARPED_ORE_ITEM, so each ore yields nine WARPED_ARROW.
        ShapedRecipeBuilder.m_246608_(RecipeCategory.COMBAT, ItemModifier.WARPED_ARROW.get(), 9)
                .m_126130_("CDC")
                .m_126130_("ABA")
                .m_126130_("AAA")
                .m_126127_('A', Items.f_42260_)
                .m_126127_('B', Items.f_42412_)
                .m_126127_('C', Items.f_42586_)
                .m_126127_('D', ItemModifier.WARPED_ORE_ITEM.get())
                .m_126132_("has_more_warped_ore_item", m_125977_(ItemModifier.WARPED_ORE_ITEM.get()))
                .m_176498_(consumer);

        //level up items
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemModifier.SMALL_HEALTH_RUNE.get())
                .m_126130_("WW")
                .m_126130_("WW")
                .m_126127_('W', ItemModifier.RAW_HEALTH_ITEM.get())
                .m_126132_("has_raw_health", m_125977_(ItemModifier.RAW_HEALTH_ITEM.get()))
                .m_176498_(consumer);
        // Seven EMBER_EGG, PIECE_XP_ITEM in the middle and Items.f_42679_ top centre, with three
        // criteria of which any one unlocks; eight of these results go into ABNORMAL_XP_ITEM.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemModifier.CLUMP_XP_ITEM.get())
                .m_126130_("ACA")
                .m_126130_("ABA")
                .m_126130_("AAA")
                .m_126127_('B', ItemModifier.PIECE_XP_ITEM.get())
                .m_126127_('C', Items.f_42679_)
                .m_126127_('A', ItemModifier.EMBER_EGG.get())
                .m_126132_("has_piece_xp_item", m_125977_(ItemModifier.PIECE_XP_ITEM.get()))
                .m_126132_("has_warped_wart_block", m_125977_(Items.f_42679_))
                .m_126132_("has_ember_egg", m_125977_(ItemModifier.EMBER_EGG.get()))
                .m_176498_(consumer);
        // Eight Items.f_41999_ around a GREAT_HEALTH_RUNE, which is consumed.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemModifier.REMEMBRANCE_RUNE.get())
                .m_126130_("AAA")
                .m_126130_("ABA")
                .m_126130_("AAA")
                .m_126127_('A', Items.f_41999_)
                .m_126127_('B', ItemModifier.GREAT_HEALTH_RUNE.get())
                .m_126132_("has_great_health_rune", m_125977_(ItemModifier.GREAT_HEALTH_RUNE.get()))
                .m_176498_(consumer);
        // Unlike its sibling runes, GREAT_HEALTH_RUNE sits top centre and Items.f_42584_ in the
        // middle, with seven Items.f_42260_ around them.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemModifier.HIDE_RUNE.get())
                .m_126130_("ACA")
                .m_126130_("ABA")
                .m_126130_("AAA")
                .m_126127_('A', Items.f_42260_)
                .m_126127_('B', Items.f_42584_)
                .m_126127_('C', ItemModifier.GREAT_HEALTH_RUNE.get())
                .m_126132_("has_warped_wart_block", m_125977_(Items.f_42260_))
                .m_176498_(consumer);
        // Eight RAW_HEALTH_ITEM around a SMALL_HEALTH_RUNE that itself took four, so one
        // GREAT_HEALTH_RUNE costs 12 raw items and therefore 12 cooking runs of Items.f_42583_.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemModifier.GREAT_HEALTH_RUNE.get())
                .m_126130_("AAA")
                .m_126130_("ABA")
                .m_126130_("AAA")
                .m_126127_('A', ItemModifier.RAW_HEALTH_ITEM.get())
                .m_126127_('B', ItemModifier.SMALL_HEALTH_RUNE.get())
                .m_126132_("has_small_health_rune", m_125977_(ItemModifier.SMALL_HEALTH_RUNE.get()))
                .m_176498_(consumer);
        // Eight CLUMP_XP_ITEM around Items.f_42686_; each clump holds one PIECE_XP_ITEM and seven
        // EMBER_EGG, so the total is eight pieces and 56 eggs.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemModifier.ABNORMAL_XP_ITEM.get())
                .m_126130_("AAA")
                .m_126130_("ABA")
                .m_126130_("AAA")
                .m_126127_('A', ItemModifier.CLUMP_XP_ITEM.get())
                .m_126127_('B', Items.f_42686_)
                .m_126132_("has_nether_star", m_125977_(Items.f_42686_))
                .m_126132_("has_rare_flame", m_125977_(ItemModifier.CLUMP_XP_ITEM.get()))
                .m_176498_(consumer);

        // Seven Items.f_42588_ with Items.f_42593_ top centre and Items.f_220219_ in the middle,
        // unlocked by either criterion.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ItemModifier.SOUL_HORN.get())
                .m_126130_("ACA")
                .m_126130_("ABA")
                .m_126130_("AAA")
                .m_126127_('A', Items.f_42588_)
                .m_126127_('B', Items.f_220219_)
                .m_126127_('C', Items.f_42593_)
                .m_126132_("has_blaze_rod", m_125977_(Items.f_42585_))
                .m_126132_("has_nether_wart", m_125977_(Items.f_42588_))
                .m_176498_(consumer);
        // Four EMBER_EGG in the corners, three Items.f_41951_, PIECE_XP_ITEM centred and
        // PHANTASM_EYE top centre; the shape is symmetric left to right but not top to bottom, so
        // it cannot be flipped vertically.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ItemModifier.PHANTASM_TOTEM.get())
                .m_126130_("ACA")
                .m_126130_("BDB")
                .m_126130_("ABA")
                .m_126127_('A', ItemModifier.EMBER_EGG.get())
                .m_126127_('B', Items.f_41951_)
                .m_126127_('C', ItemModifier.PHANTASM_EYE.get())
                .m_126127_('D', ItemModifier.PIECE_XP_ITEM.get())
                .m_126132_("has_ember_egg", m_125977_(ItemModifier.EMBER_EGG.get()))
                .m_126132_("has_phantasm_eye", m_125977_(ItemModifier.PHANTASM_EYE.get()))
                .m_126132_("has_common_flame", m_125977_(ItemModifier.PIECE_XP_ITEM.get()))
                .m_176498_(consumer);
    }
}
