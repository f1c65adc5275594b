/*
 * Generates the mod's item model JSON during data generation. registerModels sends each item or
 * block registry object to one of three helpers: a flat item/generated model, an item/handheld
 * model for the dreadmire tools, or a model that only points at the block's own model. The warped
 * bundle gets a hand-built model whose overrides choose among three textures. Each helper takes
 * one name from the RegistryObject's id and uses it both as the model name and inside the texture
 * or parent path, so the registry name, texture file and block model must all share that name.
 */
package net.garravio.materialsreworked.data;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.model.generators.ItemModelBuilder;
import net.minecraftforge.client.model.generators.ItemModelProvider;
import net.minecraftforge.client.model.generators.ModelFile;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.RegistryObject;
import net.garravio.materialsreworked.block.ModBlocks;
import net.garravio.materialsreworked.item.ItemModifier;

public class ItemModelGenerator extends ItemModelProvider {
    /**
     * The mod id passed here becomes the namespace for modLoc and the output folder, and must
     * match the namespace written into the helpers' ResourceLocations.
     */
    public ItemModelGenerator(PackOutput output, ExistingFileHelper existingFileHelper) {
        super(output, "materialsreworked", existingFileHelper);
    }

    /**
     * Call order does not matter because each name gets its own builder, but a name passed twice
     * reuses the same builder and its later parent and texture replace the earlier ones.
     */
    @Override
    protected void registerModels() {
        simpleItem(ItemModifier.NYLIUM_FLESH_ITEM);
        simpleItem(ItemModifier.WARPED_ORE_ITEM);
        simpleItem(ItemModifier.WARPED_ASTROLABE);
        simpleItem(ItemModifier.PHANTASM_BOTTLE);
        simpleItem(ItemModifier.UNCANNY_PEARL);

        simpleItem(ItemModifier.PIECE_XP_ITEM);
        simpleItem(ItemModifier.CLUMP_XP_ITEM);
        simpleItem(ItemModifier.ABNORMAL_XP_ITEM);

        simpleItem(ItemModifier.COMMON_CHALICE);
        simpleItem(ItemModifier.RARE_CHALICE);
        simpleItem(ItemModifier.EPIC_CHALICE);
        simpleItem(ItemModifier.FUSILIS_ITEM);
        simpleItem(ItemModifier.REVOCANS_COMMON_CHALICE);
        simpleItem(ItemModifier.REVOCANS_RARE_CHALICE);
        simpleItem(ItemModifier.REVOCANS_EPIC_CHALICE);

        simpleItem(ItemModifier.COMMON_BUNDLE);
        simpleItem(ItemModifier.RARE_BUNDLE);
        simpleItem(ItemModifier.EPIC_BUNDLE);
        simpleItem(ItemModifier.TOOLS_COMMON_BUNDLE);
        simpleItem(ItemModifier.ARMOR_COMMON_BUNDLE);
        simpleItem(ItemModifier.WILD_BUNDLE);


        simpleItem(ItemModifier.WARPED_PEARL);
        simpleItem(ItemModifier.DREGWARP_INGOT);
        simpleItem(ItemModifier.SOUL_HORN);
        simpleItem(ItemModifier.EMBER_EGG);
        simpleItem(ItemModifier.PHANTASM_EYE);
        simpleItem(ItemModifier.PHANTASM_TOTEM);
        warpedBundleModels();

        simpleItem(ItemModifier.CRIMSON_BRAWN_RUNE);
        simpleItem(ItemModifier.AWAKENING_RUNE);
        simpleItem(ItemModifier.WARPED_ARROW);
        simpleItem(ItemModifier.MEMENTO_PENDANT);
        simpleItem(ItemModifier.ANCIENT_HEIRLOOM);
        simpleItem(ItemModifier.NIGHTMARE_ROCK);
        simpleItem(ItemModifier.RAW_DREADMIRE);
        simpleItem(ItemModifier.DREAD_EYE);
        simpleItem(ItemModifier.PETRIFIED_DROP);

        simpleItem(ItemModifier.DREADMIRE_INGOT);
        // Tools use the vanilla item/handheld parent so they are held like a sword or pickaxe,
        // while the armor pieces below stay flat through simpleItem.
        handheldItem(ItemModifier.DREADMIRE_SWORD);
        handheldItem(ItemModifier.DREADMIRE_PICKAXE);
        handheldItem(ItemModifier.DREADMIRE_AXE);
        simpleItem(ItemModifier.DREADMIRE_HELMET);
        simpleItem(ItemModifier.DREADMIRE_CHESTPLATE);
        simpleItem(ItemModifier.DREADMIRE_LEGGINGS);
        simpleItem(ItemModifier.DREADMIRE_BOOTS);

        // Block items take the block model as their parent, so they need no item texture but do
        // need a block/<name> model to exist.
        blockItem(ModBlocks.HEALTH_ORE);
        blockItem(ModBlocks.STATUS_CORE_BLOCK);
        blockItem(ModBlocks.RESIN_ROOT_BLOCK);
        blockItem(ModBlocks.SOUL_GLASS_BLOCK);
        blockItem(ModBlocks.WARP_LODE_BLOCK);
        blockItem(ModBlocks.WARP_LODE_ORE_BLOCK);
        blockItem(ModBlocks.DREG_WARP_BLOCK);
        blockItem(ModBlocks.WARP_BRICK);
        blockItem(ModBlocks.CHISELED_WARP_BRICK);
        blockItem(ModBlocks.GREATER_WARP_BRICK);
        blockItem(ModBlocks.DREAD_STONE_BLOCK);
    }

    // The warped bundle switches to its primed/filled textures based on the damage predicate
    private void warpedBundleModels() {
        // These two names include the item/ folder because the overrides below refer to them as
        // modLoc("item/..."); renaming one side alone breaks the link, and UncheckedModelFile will
        // not report it.
        withExistingParent("item/primed_warped_bundle", new ResourceLocation("item/generated"))
                .texture("layer0", new ResourceLocation("materialsreworked", "item/primed_warped_bundle"));
        withExistingParent("item/filled_warped_bundle", new ResourceLocation("item/generated"))
                .texture("layer0", new ResourceLocation("materialsreworked", "item/filled_warped_bundle"));
        // Vanilla uses the last override whose predicates all reach their values, so when damaged
        // is set: damage 0.2 keeps the base texture, 0.5 matches only the first override and shows
        // primed, and 0.8 matches both so the later filled one wins. Keep the overrides in rising
        // damage order.
        withExistingParent("warped_bundle", new ResourceLocation("item/generated"))
                .texture("layer0", new ResourceLocation("materialsreworked", "item/warped_bundle"))
                .override()
                .predicate(new ResourceLocation("damaged"), 1).predicate(new ResourceLocation("damage"), 0.33f)
                .model(new ModelFile.UncheckedModelFile(modLoc("item/primed_warped_bundle"))).end()
                .override()
                .predicate(new ResourceLocation("damaged"), 1).predicate(new ResourceLocation("damage"), 0.66f)
                .model(new ModelFile.UncheckedModelFile(modLoc("item/filled_warped_bundle"))).end();
    }

    /**
     * If m_135815_ on the id returns soul_horn, this writes the model soul_horn with layer0
     * materialsreworked:item/soul_horn. The texture is checked through the ExistingFileHelper, so
     * a missing PNG makes generation fail.
     */
    private ItemModelBuilder simpleItem(RegistryObject<Item> item) {
        return withExistingParent(item.getId().m_135815_(), new ResourceLocation("item/generated"))
                .texture("layer0", new ResourceLocation("materialsreworked", "item/" + item.getId().m_135815_()));
    }
    private ItemModelBuilder handheldItem(RegistryObject<Item> item) {
        return withExistingParent(item.getId().m_135815_(), new ResourceLocation("item/handheld"))
                .texture("layer0", new ResourceLocation("materialsreworked", "item/" + item.getId().m_135815_()));
    }

    /**
     * Uses getBuilder with an UncheckedModelFile parent, so the block model is not checked to
     * exist when this runs.
     */
    private ItemModelBuilder blockItem(RegistryObject<Block> block) {
        return getBuilder(block.getId().m_135815_())
                .parent(new ModelFile.UncheckedModelFile(new ResourceLocation("materialsreworked",
                        "block/" + block.getId().m_135815_())));
    }
}
