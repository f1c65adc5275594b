/*
 * Registers every item of the materialsreworked namespace through one Forge DeferredRegister, and
 * defines four tool tiers that each take two values of their own and borrow the rest from a
 * vanilla tier. Each field pairs a registry name with a supplier. The supplier builds its Item
 * only when the registry event fires after register(IEventBus) has hooked ITEMS to the bus, not
 * when the class loads. Block items reach into ModBlocks from inside their suppliers, so those
 * blocks must already be registered by then. The registry string, not the field name, becomes the
 * item id, so names like memory_rune differ from their fields on purpose of the id alone.
 */
package net.garravio.materialsreworked.item;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.garravio.materialsreworked.ItemChalice.CommonChaliceItem;
import net.garravio.materialsreworked.ItemChalice.CommonRevocansChaliceItem;
import net.garravio.materialsreworked.ItemChalice.EpicChaliceItem;
import net.garravio.materialsreworked.ItemChalice.EpicRevocansChaliceItem;
import net.garravio.materialsreworked.ItemChalice.NightmareFusiilisItem;
import net.garravio.materialsreworked.ItemChalice.RareChaliceItem;
import net.garravio.materialsreworked.ItemChalice.RareRevocansChaliceItem;
import net.garravio.materialsreworked.ItemsBundle.ArmorBundleItem;
import net.garravio.materialsreworked.ItemsBundle.CommonAndRareBundleItem;
import net.garravio.materialsreworked.ItemsBundle.CommonBundleItem;
import net.garravio.materialsreworked.ItemsBundle.EpicBundleItem;
import net.garravio.materialsreworked.ItemsBundle.RareBundleItem;
import net.garravio.materialsreworked.ItemsBundle.ToolsBundleItem;
import net.garravio.materialsreworked.block.ModBlocks;
import net.garravio.materialsreworked.enemies.EmberEggItem;
import net.garravio.materialsreworked.enemies.PhantasmTotemItem;
import net.garravio.materialsreworked.itemarmor.DreadmireArmorItem;
import net.garravio.materialsreworked.itemarmor.DreadmireAxeItem;
import net.garravio.materialsreworked.itemarmor.DreadmirePickaxeItem;
import net.garravio.materialsreworked.itemarmor.DreadmireSwordItem;
import net.garravio.materialsreworked.itemarmor.ModArmorMaterials;
import net.garravio.materialsreworked.itemarmor.ModTiers;
import net.garravio.materialsreworked.weapons.SproutArrowItem;
import net.garravio.materialsreworked.weapons.WarpedArrowItem;

/**
 * Holds only static state: the fields are filled in textual order when the class first
 * initialises, and each RegistryObject stays empty until the item registry event has run.
 */
public class ItemModifier {
    /**
     * Has to stay above every ITEMS.register call below, because static initialisers run top to
     * bottom and a later declaration would leave ITEMS null for those calls. Every item gets the
     * id materialsreworked:<name>, so each name passed to register must be unique within this
     * register.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "materialsreworked");

    /**
     * Returns its own values for m_6609_ and m_6624_ (1000 and 12.0F) and forwards the other four
     * methods to Tiers.DIAMOND. A change to the diamond tier therefore flows through to those
     * four, but not to the two fixed numbers.
     */
    public static final Tier MODIFIED_DIAMOND = new Tier() {
        @Override
        public int m_6609_() {
            return 1000;
        }
        @Override
        public float m_6624_() {
            return 12.0F;
        }
        @Override
        public float m_6631_() {
            return Tiers.DIAMOND.m_6631_();
        }
        @Override
        public int m_6604_() {
            return Tiers.DIAMOND.m_6604_();
        }
        @Override
        public int m_6601_() {
            return Tiers.DIAMOND.m_6601_();
        }
        @Override
        public Ingredient m_6282_() {
            return Tiers.DIAMOND.m_6282_();
        }
    };

    /**
     * Follows the same pattern as MODIFIED_DIAMOND with Tiers.IRON as the source: m_6609_ gives
     * 128 and m_6624_ gives 8.0F. m_6631_, m_6604_, m_6601_ and m_6282_ return whatever Tiers.IRON
     * returns at call time.
     */
    public static final Tier MODIFIED_IRON = new Tier() {
        @Override
        public int m_6609_() {
            return 128;
        }
        @Override
        public float m_6624_() {
            return 8.0F;
        }
        @Override
        public float m_6631_() {
            return Tiers.IRON.m_6631_();
        }
        @Override
        public int m_6604_() {
            return Tiers.IRON.m_6604_();
        }
        @Override
        public int m_6601_() {
            return Tiers.IRON.m_6601_();
        }
        @Override
        public Ingredient m_6282_() {
            return Tiers.IRON.m_6282_();
        }
    };

    /**
     * Uses Tiers.STONE for the four forwarded methods and fixes m_6609_ at 64 and m_6624_ at 6.0F.
     */
    public static final Tier MODIFIED_STONE = new Tier() {
        @Override
        public int m_6609_() {
            return 64;
        }
        @Override
        public float m_6624_() {
            return 6.0F;
        }
        @Override
        public float m_6631_() {
            return Tiers.STONE.m_6631_();
        }
        @Override
        public int m_6604_() {
            return Tiers.STONE.m_6604_();
        }
        @Override
        public int m_6601_() {
            return Tiers.STONE.m_6601_();
        }
        @Override
        public Ingredient m_6282_() {
            return Tiers.STONE.m_6282_();
        }
    };

    /**
     * Uses Tiers.WOOD for the four forwarded methods and fixes m_6609_ at 25 and m_6624_ at 1.0F,
     * the smallest numbers among the four tiers here.
     */
    public static final Tier MODIFIED_WOOD = new Tier() {
        @Override
        public int m_6609_() {
            return 25;
        }
        @Override
        public float m_6624_() {
            return 1.0F;
        }
        @Override
        public float m_6631_() {
            return Tiers.WOOD.m_6631_();
        }
        @Override
        public int m_6604_() {
            return Tiers.WOOD.m_6604_();
        }
        @Override
        public int m_6601_() {
            return Tiers.WOOD.m_6601_();
        }
        @Override
        public Ingredient m_6282_() {
            return Tiers.WOOD.m_6282_();
        }
    };

    // Raw materials
    public static RegistryObject<Item> RAW_HIDE = ITEMS.register("raw_hide", () -> new Item(new Item.Properties()));
    /**
     * Unlike RAW_HIDE above, this field is final, as are all the remaining ones. Each supplier
     * builds a fresh Item.Properties, so no two items share a properties object.
     */
    public static final RegistryObject<Item> WOOLEN_FABRIC = ITEMS.register("woolen_fabric", () -> new WoolenFabricItem(new Item.Properties()));

    // Runes
    public static final RegistryObject<Item> SMALL_HEALTH_RUNE = ITEMS.register("small_health_rune",
            () -> new SmallHealthRuneItem(new Item.Properties().m_41487_(20)
                    .m_41497_(Rarity.RARE)));
    /**
     * Every rune passes 20 to m_41487_ and differs only in the Rarity handed to m_41497_; the
     * small rune above is RARE while this one is EPIC.
     */
    public static final RegistryObject<Item> GREAT_HEALTH_RUNE = ITEMS.register("great_health_rune",
            () -> new GreatHealthRuneItem(new Item.Properties().m_41487_(20)
                    .m_41497_(Rarity.EPIC)));
    /**
     * The field is called REMEMBRANCE_RUNE but the id is memory_rune. Models, recipes and loot
     * data must use memory_rune, and changing the string changes the id that saved worlds refer
     * to.
     */
    public static final RegistryObject<Item> REMEMBRANCE_RUNE = ITEMS.register("memory_rune",
            () -> new RemembranceRuneItem(new Item.Properties().m_41487_(20)
                    .m_41497_(Rarity.EPIC)));
    public static final RegistryObject<Item> CRIMSON_BRAWN_RUNE = ITEMS.register("crimson_brawn_rune",
            () -> new CrimsonBrawnRuneItem(new Item.Properties().m_41487_(20)
                    .m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> AWAKENING_RUNE = ITEMS.register("awakening_rune",
            () -> new AwakeningRuneItem(new Item.Properties().m_41487_(20)
                    .m_41497_(Rarity.EPIC)));

    // Items
    public static final RegistryObject<Item> MEMENTO_PENDANT = ITEMS.register("memento_pendant",
            () -> new MementoPendantItem(new Item.Properties().m_41487_(20)
                    .m_41497_(Rarity.RARE)));
    public static final RegistryObject<Item> WARPED_ASTROLABE = ITEMS.register("warped_astrolabe",
            () -> new WarpedAstrolabeItem(new Item.Properties().m_41487_(20)
                    .m_41497_(Rarity.EPIC)));
    /**
     * Passes 16 to m_41487_ where its neighbours pass 20, so this is the one value in this group
     * that differs.
     */
    public static final RegistryObject<Item> WARPED_PEARL = ITEMS.register("warped_pearl",
            () -> new WarpedPearlItem(new Item.Properties().m_41487_(16)
                    .m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> ANCIENT_HEIRLOOM = ITEMS.register("ancient_heirloom",
            () -> new AncientHeirloomItem(new Item.Properties().m_41487_(20)
                    .m_41497_(Rarity.EPIC)));
    public static final RegistryObject<Item> UNCANNY_PEARL = ITEMS.register("uncanny_pearl",
            () -> new UncannyPearlItem(new Item.Properties().m_41487_(20)
                    .m_41497_(Rarity.EPIC)));
    public static final RegistryObject<Item> PHANTASM_BOTTLE = ITEMS.register("phantasm_bottle",
            () -> new PhantasmBottleItem(new Item.Properties().m_41487_(20)
                    .m_41497_(Rarity.EPIC)));

    /**
     * Skips m_41487_ entirely, so Item.Properties keeps its default for that setting, unlike the
     * bundles below, which pass 1.
     */
    public static final RegistryObject<Item> WARPED_BUNDLE = ITEMS.register("warped_bundle",
            () -> new WarpedBundleItem(new Item.Properties()
                    .m_41497_(Rarity.EPIC)));
    /**
     * Each bundle passes 1 to m_41487_ and picks its own Rarity. The rarity does not follow the
     * tier in the name, as the next entry shows: rare_bundle is UNCOMMON while common_bundle is
     * RARE.
     */
    public static final RegistryObject<Item> COMMON_BUNDLE = ITEMS.register("common_bundle",
            () -> new CommonBundleItem(new Item.Properties().m_41487_(1)
                    .m_41497_(Rarity.RARE)));
    public static final RegistryObject<Item> RARE_BUNDLE = ITEMS.register("rare_bundle",
            () -> new RareBundleItem(new Item.Properties().m_41487_(1)
                    .m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> EPIC_BUNDLE = ITEMS.register("epic_bundle",
            () -> new EpicBundleItem(new Item.Properties().m_41487_(1)
                    .m_41497_(Rarity.EPIC)));
    /**
     * Registered as wild_bundle but built from CommonAndRareBundleItem, so the id and the class
     * name don't match.
     */
    public static final RegistryObject<Item> WILD_BUNDLE = ITEMS.register("wild_bundle",
            () -> new CommonAndRareBundleItem(new Item.Properties().m_41487_(1)
                    .m_41497_(Rarity.UNCOMMON)));
    /**
     * The ids villager_bundle and villager_bundles differ by a single trailing s yet belong to
     * different classes: tools here, armour in the next entry. Keep both strings exact when
     * editing assets.
     */
    public static final RegistryObject<Item> TOOLS_COMMON_BUNDLE = ITEMS.register("villager_bundle",
            () -> new ToolsBundleItem(new Item.Properties().m_41487_(1)
                    .m_41497_(Rarity.RARE)));
    public static final RegistryObject<Item> ARMOR_COMMON_BUNDLE = ITEMS.register("villager_bundles",
            () -> new ArmorBundleItem(new Item.Properties().m_41487_(1)
                    .m_41497_(Rarity.RARE)));
    public static final RegistryObject<Item> SOUL_HORN = ITEMS.register("soul_horn",
            () -> new SoulHornItem(new Item.Properties()
                    .m_41497_(Rarity.UNCOMMON)));


    /**
     * Both EmberEggItem and, further down, PhantasmTotemItem come from the enemies package. They
     * are registered here in the same way as every other item.
     */
    public static final RegistryObject<Item> EMBER_EGG = ITEMS.register("ember_egg",
            () -> new EmberEggItem(new Item.Properties()
                    .m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> PETRIFIED_DROP = ITEMS.register("petrified_drop",
            () -> new PetrifiedDropItem(new Item.Properties()
                    .m_41497_(Rarity.RARE)));

    /**
     * Sets m_41487_ before m_41497_; each call returns the properties object, so the order of the
     * chain does not change the result.
     */
    public static final RegistryObject<Item> HIDE_RUNE = ITEMS.register("hide_rune",
            () -> new HideRuneItem(new Item.Properties()
                    .m_41487_(20)
                    .m_41497_(Rarity.RARE)));
    /**
     * Items from here to WARPED_ORE_ITEM pass a bare Item.Properties, so they keep the default
     * Rarity, except warped_ore, which sets RARE.
     */
    public static final RegistryObject<Item> RAW_HEALTH_ITEM = ITEMS.register("raw_health",
            () -> new RawHealthItem(new Item.Properties()));
    public static final RegistryObject<Item> NIGHTMARE_ROCK = ITEMS.register("nightmare_rock",
            () -> new NightmareRockItem(new Item.Properties()));
    public static final RegistryObject<Item> DREGWARP_INGOT = ITEMS.register("dregwarp_ingot",
            () -> new DregWarpIngotItem(new Item.Properties()));
    public static final RegistryObject<Item> NYLIUM_FLESH_ITEM = ITEMS.register("nylium_flesh_item",
            () -> new NyliumFleshItem(new Item.Properties()));
    public static final RegistryObject<Item> CRIMSON_ORE_ITEM = ITEMS.register("crimson_ore",
            () -> new CrimsonOreItem(new Item.Properties()));
    public static final RegistryObject<Item> WARPED_ORE_ITEM = ITEMS.register("warped_ore",
            () -> new WarpedOreItem(new Item.Properties()
                    .m_41497_(Rarity.RARE)));

    // Experience flames
    public static final RegistryObject<Item> PIECE_XP_ITEM = ITEMS.register("common_flame",
            () -> new PieceXPItem(new Item.Properties()
                    .m_41487_(64)
                    .m_41497_(Rarity.RARE)));


    /**
     * Follows the common_flame entry just above, whose field PIECE_XP_ITEM is registered as
     * common_flame; here CLUMP_XP_ITEM becomes rare_flame. It passes 20 where common_flame passes
     * 64.
     */
    public static final RegistryObject<Item> CLUMP_XP_ITEM = ITEMS.register("rare_flame",
            () -> new ClumpXPItem(new Item.Properties()
                    .m_41487_(20)
                    .m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> PHANTASM_EYE = ITEMS.register("phantasm_eye",
            () -> new PhantasmEyeItem(new Item.Properties()
                    .m_41487_(20)
                    .m_41497_(Rarity.EPIC)));

    // Dreadmire
    public static final RegistryObject<Item> RAW_DREADMIRE = ITEMS.register("dendritic_dreadmire",
            () -> new RawDreadmireItem(new Item.Properties()));
    /**
     * Uses the plain Item class, so the ingot has no behaviour beyond the base item, unlike
     * RAW_DREADMIRE above, which has its own class.
     */
    public static final RegistryObject<Item> DREADMIRE_INGOT = ITEMS.register("dreadmire_ingot",
            () -> new Item(new Item.Properties()));
    
    // Dread Stuff
    public static final RegistryObject<Item> DREAD_EYE = ITEMS.register("dread_eye",
            () -> new DreadEyeItem(new Item.Properties()));

    // Dreadmire
    public static final RegistryObject<Item> DREADMIRE_SWORD = ITEMS.register("dreadmire_sword", () ->
            new DreadmireSwordItem(ModTiers.DREADMIRE_SWORD, 6, -2.4f, new Item.Properties()));
    /**
     * Each tool takes its own ModTiers entry plus two numbers. The sword and pickaxe pass ints (6
     * and 1), while the axe below passes 8.0f, so their constructors expect different types for
     * that argument.
     */
    public static final RegistryObject<Item> DREADMIRE_PICKAXE = ITEMS.register("dreadmire_pickaxe", () ->
            new DreadmirePickaxeItem(ModTiers.DREADMIRE_PICKAXE, 1, -2.8f, new Item.Properties()));
    /**
     * The axe pairs ModTiers.DREADMIRE_AXE with 8.0f and -3.1f. These tools do not use the
     * MODIFIED_* tiers defined in this class.
     */
    public static final RegistryObject<Item> DREADMIRE_AXE = ITEMS.register("dreadmire_axe", () ->
            new DreadmireAxeItem(ModTiers.DREADMIRE_AXE, 8.0f, -3.1f, new Item.Properties()));

    /**
     * The four armour pieces share ModArmorMaterials.DREADMIRE and differ only in ArmorItem.Type,
     * so a change to that material affects all four at once.
     */
    public static final RegistryObject<Item> DREADMIRE_HELMET = ITEMS.register("dreadmire_helmet", () ->
            new DreadmireArmorItem(ModArmorMaterials.DREADMIRE, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Item> DREADMIRE_CHESTPLATE = ITEMS.register("dreadmire_chestplate", () ->
            new DreadmireArmorItem(ModArmorMaterials.DREADMIRE, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Item> DREADMIRE_LEGGINGS = ITEMS.register("dreadmire_leggings", () ->
            new DreadmireArmorItem(ModArmorMaterials.DREADMIRE, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Item> DREADMIRE_BOOTS = ITEMS.register("dreadmire_boots", () ->
            new DreadmireArmorItem(ModArmorMaterials.DREADMIRE, ArmorItem.Type.BOOTS, new Item.Properties()));

    // Soul Chalice
    public static final RegistryObject<Item> COMMON_CHALICE = ITEMS.register("common_chalice",
            () -> new CommonChaliceItem(new Item.Properties().m_41487_(20)
                    .m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> RARE_CHALICE = ITEMS.register("rare_chalice",
            () -> new RareChaliceItem(new Item.Properties().m_41487_(20)
                    .m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> EPIC_CHALICE = ITEMS.register("epic_chalice",
            () -> new EpicChaliceItem(new Item.Properties().m_41487_(20)
                    .m_41497_(Rarity.EPIC)));
    /**
     * The field is FUSILIS_ITEM, the id is fusilis_item and the class is NightmareFusiilisItem;
     * the spellings as written here are what the registry and the imports rely on.
     */
    public static final RegistryObject<Item> FUSILIS_ITEM = ITEMS.register("fusilis_item",
            () -> new NightmareFusiilisItem(new Item.Properties().m_41487_(20)
                    .m_41497_(Rarity.EPIC)));
    /**
     * All three revocans chalices are EPIC, while the plain common and rare chalices above are
     * UNCOMMON.
     */
    public static final RegistryObject<Item> REVOCANS_COMMON_CHALICE = ITEMS.register("revocans_common_chalice",
            () -> new CommonRevocansChaliceItem(new Item.Properties().m_41487_(20)
                    .m_41497_(Rarity.EPIC)));
    public static final RegistryObject<Item> REVOCANS_RARE_CHALICE = ITEMS.register("revocans_rare_chalice",
            () -> new RareRevocansChaliceItem(new Item.Properties().m_41487_(20)
                    .m_41497_(Rarity.EPIC)));
    public static final RegistryObject<Item> REVOCANS_EPIC_CHALICE = ITEMS.register("revocans_epic_chalice",
            () -> new EpicRevocansChaliceItem(new Item.Properties().m_41487_(20)
                    .m_41497_(Rarity.EPIC)));

    public static final RegistryObject<Item> PHANTASM_TOTEM = ITEMS.register("phantasm_totem",
            () -> new PhantasmTotemItem(new Item.Properties()
                    .m_41487_(20)
                    .m_41497_(Rarity.EPIC)));
    /**
     * Like the other flames, it is registered under a name ending in _flame (abnormal_flame)
     * rather than its field name.
     */
    public static final RegistryObject<Item> ABNORMAL_XP_ITEM = ITEMS.register("abnormal_flame",
            () -> new AbnormalXPItem(new Item.Properties()
                    .m_41487_(20)
                    .m_41497_(Rarity.EPIC)));


    // Blocks
    public static final RegistryObject<Item> HEALTH_ORE_ITEM = ITEMS.register("health_ore",
            () -> new BlockItem(ModBlocks.HEALTH_ORE.get(), new Item.Properties()));
    /**
     * Calling get() on a ModBlocks entry is only valid because it runs inside the supplier, after
     * blocks are registered. Moving it outside the lambda would run it during class
     * initialisation, before the block exists.
     */
    public static final RegistryObject<Item> DREAD_STONE_ITEM = ITEMS.register("dread_stone",
            () -> new BlockItem(ModBlocks.DREAD_STONE_BLOCK.get(), new Item.Properties()));

    public static final RegistryObject<Item> RESIN_ROOT_BLOCK_ITEM = ITEMS.register("resin_root_block",
            () -> new BlockItem(ModBlocks.RESIN_ROOT_BLOCK.get(), new Item.Properties()));
    /**
     * The field is SOUL_SAND_BLOCK_ITEM, but both the id and the block are soul glass
     * (SOUL_GLASS_BLOCK).
     */
    public static final RegistryObject<Item> SOUL_SAND_BLOCK_ITEM = ITEMS.register("soul_glass",
            () -> new BlockItem(ModBlocks.SOUL_GLASS_BLOCK.get(), new Item.Properties()));
    


    // Warp blocks
    public static final RegistryObject<Item> DREGWARP_BLOCK_ITEM = ITEMS.register("dregwarp",
            () -> new BlockItem(ModBlocks.DREG_WARP_BLOCK.get(), new Item.Properties()));
    public static final RegistryObject<Item> PETRIFIED_WARP_LODE_ITEM = ITEMS.register("petrified_warp_lode",
            () -> new BlockItem(ModBlocks.WARP_LODE_BLOCK.get(), new Item.Properties()));
    /**
     * The id petrified_warp_ore wraps WARP_LODE_ORE_BLOCK, while petrified_warp_lode above wraps
     * WARP_LODE_BLOCK. The two names are close, so match each id to its block with care.
     */
    public static final RegistryObject<Item> WARP_ORE_BLOCK_ITEM = ITEMS.register("petrified_warp_ore",
            () -> new BlockItem(ModBlocks.WARP_LODE_ORE_BLOCK.get(), new Item.Properties()));
    public static final RegistryObject<Item> WARP_BRICK_ITEM = ITEMS.register("warp_brick",
            () -> new BlockItem(ModBlocks.WARP_BRICK.get(), new Item.Properties()));
    public static final RegistryObject<Item> CHISELED_WARP_BRICK_ITEM = ITEMS.register("chiseled_warp_brick",
            () -> new BlockItem(ModBlocks.CHISELED_WARP_BRICK.get(), new Item.Properties()));
    public static final RegistryObject<Item> GREATER_WARP_BRICK_ITEM = ITEMS.register("greater_warp_brick",
            () -> new BlockItem(ModBlocks.GREATER_WARP_BRICK.get(), new Item.Properties()));
    /**
     * The only block item in this group with its own Rarity (EPIC); the rest keep the default.
     */
    public static final RegistryObject<Item> STATUS_CORE_ITEM = ITEMS.register("status_core",
            () -> new BlockItem(ModBlocks.STATUS_CORE_BLOCK.get(),
                    new Item.Properties().m_41497_(Rarity.EPIC)));


    // Arrows
    public static final RegistryObject<Item> SPROUT_ARROW = ITEMS.register("sprout_arrow",
            () -> new SproutArrowItem(new Item.Properties()));
    /**
     * The arrows come from the weapons package and take bare properties. Like every item here,
     * they are built only when the registry event calls their supplier.
     */
    public static final RegistryObject<Item> WARPED_ARROW = ITEMS.register("warped_arrow",
            () -> new WarpedArrowItem(new Item.Properties()));

    /**
     * Must be given the mod event bus during mod construction, before the registry event fires.
     * Until it is called, no supplier in this class runs and every RegistryObject here stays
     * empty.
     */
    public static void register(IEventBus eventBus) {
        // Hooks the whole list at once, so any item that must be registered has to be declared as
        // a field above this class's initialisation.
        ITEMS.register(eventBus);
    }
    public static void registerRawHide(){
        // The returned item is discarded, so the only effect is the lookup itself. It returns
        // normally only once the item registry has filled RAW_HIDE, which makes calling this
        // before the registry event fail.
        RAW_HIDE.get();
    }
}
