// Stand-in for Minecraft's Items: only what Materials Reworked uses.
package net.minecraft.world.item;

import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla items the mod uses, registered in ForgeRegistries.ITEMS under their vanilla names. */
public class Items {
    public static final Item f_41852_ = reg("air", new Item(new Item.Properties()));
    public static final Item f_42690_ = reg("enchanted_book", new EnchantedBookItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON)));
    public static final Item f_42517_ = reg("book", new BookItem(new Item.Properties()));
    public static final Item f_42412_ = reg("arrow", new ArrowItem(new Item.Properties()));
    public static final Item f_42411_ = reg("bow", new BowItem(new Item.Properties().m_41503_(384)));
    public static final Item f_42740_ = reg("shield", new ShieldItem(new Item.Properties().m_41503_(336)));
    /**
     * Vanilla makes the crossbow a CrossbowItem and the trident a TridentItem; here both are plain
     * Items with only their durability.
     */
    public static final Item f_42717_ = plain("crossbow", new Item.Properties().m_41503_(465));
    public static final Item f_42713_ = plain("trident", new Item.Properties().m_41503_(250));
    public static final Item f_42383_ = reg("golden_sword", new SwordItem(Tiers.GOLD, 3, -2.4F, new Item.Properties()));
    public static final Item f_42386_ = reg("golden_axe", new AxeItem(Tiers.GOLD, 6.0F, -3.0F, new Item.Properties()));
    public static final Item f_42464_ = armor("chainmail_helmet", ArmorMaterials.CHAIN, ArmorItem.Type.HELMET);
    public static final Item f_42465_ = armor("chainmail_chestplate", ArmorMaterials.CHAIN, ArmorItem.Type.CHESTPLATE);
    public static final Item f_42468_ = armor("iron_helmet", ArmorMaterials.IRON, ArmorItem.Type.HELMET);
    public static final Item f_42469_ = armor("iron_chestplate", ArmorMaterials.IRON, ArmorItem.Type.CHESTPLATE);
    public static final Item f_42470_ = armor("iron_leggings", ArmorMaterials.IRON, ArmorItem.Type.LEGGINGS);
    public static final Item f_42471_ = armor("iron_boots", ArmorMaterials.IRON, ArmorItem.Type.BOOTS);
    public static final Item f_42589_ = reg("potion", new PotionItem(new Item.Properties().m_41487_(1)));
    /**
     * Vanilla's splash potion is a SplashPotionItem, a PotionItem subclass; here it is a plain
     * Item.
     */
    public static final Item f_42736_ = plain("splash_potion", new Item.Properties().m_41487_(1));
    /**
     * Vanilla makes both heads block items that place a skull block; here they are plain Items.
     */
    public static final Item f_42679_ = plain("wither_skeleton_skull", new Item.Properties().m_41497_(Rarity.UNCOMMON));
    public static final Item f_260451_ = plain("piglin_head", new Item.Properties().m_41497_(Rarity.UNCOMMON));
    public static final Item f_42686_ = plain("nether_star", new Item.Properties().m_41497_(Rarity.UNCOMMON));
    /**
     * Vanilla's goat horn is an InstrumentItem and its ender pearl an EnderPearlItem; here both
     * are plain Items.
     */
    public static final Item f_220219_ = plain("goat_horn", new Item.Properties().m_41487_(1));
    public static final Item f_42584_ = plain("ender_pearl", new Item.Properties().m_41487_(16));
    public static final Item f_42616_ = plain("emerald");
    public static final Item f_42415_ = plain("diamond");
    public static final Item f_42416_ = plain("iron_ingot");
    public static final Item f_42417_ = plain("gold_ingot");
    public static final Item f_151052_ = plain("copper_ingot");
    public static final Item f_42401_ = plain("string");
    public static final Item f_42454_ = plain("leather");
    public static final Item f_42398_ = plain("stick");
    public static final Item f_42586_ = plain("ghast_tear");
    public static final Item f_42590_ = plain("glass_bottle");
    public static final Item f_42524_ = plain("clock");
    public static final Item f_42583_ = plain("rotten_flesh");
    public static final Item f_42525_ = plain("glowstone_dust");
    public static final Item f_42588_ = plain("nether_wart");
    public static final Item f_42593_ = plain("blaze_powder");
    public static final Item f_42585_ = plain("blaze_rod");
    public static final Item f_42403_ = plain("gunpowder");
    public static final Item f_42451_ = plain("redstone");
    public static final Item f_42591_ = plain("spider_eye");
    public static final Item f_42501_ = plain("sugar");
    /**
     * Crimson fungus, white wool, bone block and wither rose are block items in vanilla but plain
     * Items in this stub.
     */
    public static final Item f_41954_ = plain("crimson_fungus");
    public static final Item f_41843_ = block("crimson_stem", Blocks.f_50695_);
    public static final Item f_41870_ = plain("white_wool");
    public static final Item f_42754_ = block("crying_obsidian", Blocks.f_50723_);
    public static final Item f_41999_ = block("obsidian", Blocks.f_50080_);
    public static final Item f_42260_ = block("warped_wart_block", Blocks.f_50692_);
    public static final Item f_42262_ = plain("bone_block");
    public static final Item f_41951_ = plain("wither_rose");
    private static final Item MAGMA_BLOCK = block("magma_block", Blocks.f_50450_);

    /** The item registered under an id (loading this class registers the vanilla ones). */
    @Nullable
    public static Item byId(ResourceLocation id) {
        return ForgeRegistries.ITEMS.getValue(id);
    }

    private static Item plain(String name) {
        return plain(name, new Item.Properties());
    }

    private static Item plain(String name, Item.Properties properties) {
        return reg(name, new Item(properties));
    }

    private static Item block(String name, Block block) {
        return reg(name, new BlockItem(block, new Item.Properties()));
    }

    private static Item armor(String name, ArmorMaterial material, ArmorItem.Type type) {
        return reg(name, new ArmorItem(material, type, new Item.Properties()));
    }

    private static Item reg(String name, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", name), item);
        return item;
    }
}
