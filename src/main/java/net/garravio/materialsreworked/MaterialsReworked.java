/*
 * Entry point that Forge builds once at load. Its constructor wires up the mod's registries, event
 * handlers and lifecycle listeners before any registry or setup event fires. Deferred registers
 * for loot modifier codecs, features, items, particles, creative tabs, blocks and entities are
 * attached to the mod bus, so their entries are created when Forge fires registration. Gameplay
 * handler classes and instances go on the Forge event bus and lifecycle callbacks go on the mod
 * bus; the trial border renderer is registered only on the client. Later callbacks add entity
 * attributes, the capability, arrow renderers and setup-time item work.
 */
package net.garravio.materialsreworked;

import com.mojang.logging.LogUtils;
import com.mojang.serialization.Codec;

import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.garravio.materialsreworked.ItemChalice.ChaliceSpawnHandler;
import net.garravio.materialsreworked.block.DregWarpBlock;
import net.garravio.materialsreworked.block.ModBlocks;
import net.garravio.materialsreworked.block.WarpLodeBlock;
import net.garravio.materialsreworked.block.WarpOreBlock;
import net.garravio.materialsreworked.block_trial_warp_monolith.TrialBorderRenderer;
import net.garravio.materialsreworked.block_trial_warp_monolith.TrialManager;
import net.garravio.materialsreworked.enemies.ApparitionSkeleton;
import net.garravio.materialsreworked.enemies.CrimsonSlime;
import net.garravio.materialsreworked.enemies.EntityRegistry;
import net.garravio.materialsreworked.enemies.Maremite;
import net.garravio.materialsreworked.enemies.NetherlingSkeleton;
import net.garravio.materialsreworked.enemies.NightmareCreeper;
import net.garravio.materialsreworked.enemies.OmenGolem;
import net.garravio.materialsreworked.enemies.OmenWatcher;
import net.garravio.materialsreworked.enemies.SpawnHandler;
import net.garravio.materialsreworked.enemies.Veiler;
import net.garravio.materialsreworked.enemies.WarpfulEnderman;
import net.garravio.materialsreworked.enemysummons.SummonWarpBlockGoal;
import net.garravio.materialsreworked.enemysummons.VisualBlockEntity;
import net.garravio.materialsreworked.features.FeatureRegistration;
import net.garravio.materialsreworked.item.AbnormalXPItem;
import net.garravio.materialsreworked.item.ArmorEventHandler;
import net.garravio.materialsreworked.item.ClumpXPItem;
import net.garravio.materialsreworked.item.CrimsonOreItem;
import net.garravio.materialsreworked.item.GreatHealthRuneItem;
import net.garravio.materialsreworked.item.HideRuneItem;
import net.garravio.materialsreworked.item.ItemModifier;
import net.garravio.materialsreworked.item.ModCreativeTabs;
import net.garravio.materialsreworked.item.NyliumFleshItem;
import net.garravio.materialsreworked.item.PieceXPItem;
import net.garravio.materialsreworked.item.RemembranceRuneItem;
import net.garravio.materialsreworked.item.SmallHealthRuneItem;
import net.garravio.materialsreworked.item.WarpedBundleItem;
import net.garravio.materialsreworked.itemarmor.ModArmorMaterials;
import net.garravio.materialsreworked.itemarmor.ModTiers;
import net.garravio.materialsreworked.loot.AddItemModifier;
import net.garravio.materialsreworked.loot.EnchantedBookReplacementModifier;
import net.garravio.materialsreworked.loot.FishingLootModifier;
import net.garravio.materialsreworked.loot.NightmareRockDropModifier;
import net.garravio.materialsreworked.loot.SoulFlameDropModifier;
import net.garravio.materialsreworked.mechanics.DeathHandler;
import net.garravio.materialsreworked.mechanics.FreezingHandler;
import net.garravio.materialsreworked.mechanics.InventoryPreservationCapability;
import net.garravio.materialsreworked.mechanics.MobHitEffectHandler;
import net.garravio.materialsreworked.mechanics.MovementHandler;
import net.garravio.materialsreworked.mechanics.PlayerHandler;
import net.garravio.materialsreworked.mechanics.RuneHealthHitEffect;
import net.garravio.materialsreworked.render.ModParticles;
import net.garravio.materialsreworked.weapons.ModEntities;
import net.garravio.materialsreworked.weapons.SproutArrowRenderer;
import net.garravio.materialsreworked.weapons.WarpedArrowRenderer;
import net.garravio.materialsreworked.world.SculkGenerationHandler;

import org.slf4j.Logger;

import software.bernie.geckolib.GeckoLib;

@Mod(MaterialsReworked.MOD_ID)
public class MaterialsReworked {
    public static final String MOD_ID = "materialsreworked";
    public static final Logger LOGGER = LogUtils.getLogger();

    public MaterialsReworked() {
        // This one mod bus is used for every DeferredRegister. Attaching them during construction
        // matters because Forge fires the registry events only after mods are constructed, and a
        // register attached later would miss them.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Register the global loot modifiers
        GLM.register(modEventBus);

        // Register features
        FeatureRegistration.register(modEventBus);

        // Register items.
        ItemModifier.ITEMS.register(modEventBus);

        // Register GeckoLib
        GeckoLib.initialize();

        // Register particle types
        ModParticles.register(modEventBus);

        // Register the creative mode tabs
        ModCreativeTabs.register(modEventBus);

        // Register event handlers
        LOGGER.info("Registering event handlers...");
        // Passing a Class registers only its static @SubscribeEvent methods on the Forge bus;
        // instance methods of these classes are not subscribed.
        MinecraftForge.EVENT_BUS.register(ArmorEventHandler.class);
        MinecraftForge.EVENT_BUS.register(RemembranceRuneItem.class);
        MinecraftForge.EVENT_BUS.register(DeathHandler.class);
        MinecraftForge.EVENT_BUS.register(SmallHealthRuneItem.class);
        MinecraftForge.EVENT_BUS.register(GreatHealthRuneItem.class);
        MinecraftForge.EVENT_BUS.register(HideRuneItem.class);
        MinecraftForge.EVENT_BUS.register(SculkGenerationHandler.class);
        MinecraftForge.EVENT_BUS.register(PlayerHandler.class);
        MinecraftForge.EVENT_BUS.register(ModTiers.class);
        MinecraftForge.EVENT_BUS.register(ModArmorMaterials.class);
        MinecraftForge.EVENT_BUS.register(SummonWarpBlockGoal.class);
        MinecraftForge.EVENT_BUS.register(VisualBlockEntity.class);
        MinecraftForge.EVENT_BUS.register(WarpfulEnderman.class);
        // Passing an instance subscribes its non-static @SubscribeEvent methods, bound to this one
        // object. Any state that object keeps is therefore shared across every event it handles.
        MinecraftForge.EVENT_BUS.register(new MovementHandler());
        MinecraftForge.EVENT_BUS.register(RuneHealthHitEffect.class);
        MinecraftForge.EVENT_BUS.register(NyliumFleshItem.class);
        MinecraftForge.EVENT_BUS.register(WarpLodeBlock.class);
        MinecraftForge.EVENT_BUS.register(WarpOreBlock.class);
        MinecraftForge.EVENT_BUS.register(DregWarpBlock.class);
        MinecraftForge.EVENT_BUS.register(PieceXPItem.class);
        MinecraftForge.EVENT_BUS.register(ClumpXPItem.class);
        MinecraftForge.EVENT_BUS.register(AbnormalXPItem.class);
        MinecraftForge.EVENT_BUS.register(CrimsonOreItem.class);
        MinecraftForge.EVENT_BUS.register(WarpedBundleItem.class);
        MinecraftForge.EVENT_BUS.register(MobHitEffectHandler.class);
        MinecraftForge.EVENT_BUS.register(new FreezingHandler());
        MinecraftForge.EVENT_BUS.register(new ServerTickHandler());
        MinecraftForge.EVENT_BUS.register(TrialManager.ActiveTrial.class);
        // ChaliceSpawnHandler subscribes itself through its own static call instead of being
        // passed to the bus here.
        ChaliceSpawnHandler.register();

        // Register Blocks.
        ModBlocks.register(modEventBus);

        // Register this class to the mod and forge event buses.
        modEventBus.register(this);
        MinecraftForge.EVENT_BUS.register(this);
        // addListener takes each handler's event type from its parameter, so these private methods
        // need no @SubscribeEvent annotation.
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::addCreative);
        modEventBus.addListener(this::registerCapabilities);

        // Whitelist items for the mob hit effects
        MobHitEffectHandler.addWhitelistedItem(Blocks.f_50450_.m_5456_());

        // ServerStartingEvent is a game event, so this listener goes on the Forge bus rather than
        // the mod bus.
        MinecraftForge.EVENT_BUS.addListener(this::onServerStarting);
        // getModEventBus() returns the same bus held in modEventBus. FMLClientSetupEvent fires
        // only on a physical client, so clientSetup never runs on a server.
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::clientSetup);

        // Entity deferred registers. Their types are read back in registerEntityAttributes and in
        // the client renderer setup, so these registers must be attached before those events fire.
        ModEntities.register(modEventBus);
        EntityRegistry.register(modEventBus);

        modEventBus.addListener(this::registerEntityAttributes);
        modEventBus.addListener(SpawnHandler::onEntitySpawnPlacement);

        //Registers the classes to the event bus client-side.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            // The inner supplier is evaluated only on the client, so a dedicated server never
            // loads TrialBorderRenderer through this line.
            MinecraftForge.EVENT_BUS.register(TrialBorderRenderer.class);

        });
    }

    // Loot modifier serializers.
    public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> GLM =
            DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, MaterialsReworked.MOD_ID);
    /**
     * Static fields are initialised in text order when the class loads, before the constructor
     * runs. GLM therefore already exists when the constructor registers it, and it is created
     * before these entries call GLM.register.
     */
    public static final RegistryObject<Codec<? extends IGlobalLootModifier>> ADD_ITEM =
            MaterialsReworked.GLM.register("add_item", () -> AddItemModifier.CODEC);

    public static final RegistryObject<Codec<? extends IGlobalLootModifier>> ENCHANTED_BOOK_REPLACEMENT =
            GLM.register("enchanted_book_replacement", () -> EnchantedBookReplacementModifier.CODEC);
    public static final RegistryObject<Codec<? extends IGlobalLootModifier>> NIGHTMARE_ROCK_DROP =
            GLM.register("nightmare_rock_drop", () -> NightmareRockDropModifier.CODEC);
    public static final RegistryObject<Codec<? extends IGlobalLootModifier>> FISHING_LOOT_MODIFIER =
            GLM.register("fishing_loot_modifier", () -> FishingLootModifier.CODEC);
    /**
     * Unlike the other entries, SoulFlameDropModifier.CODEC goes through codec() to produce the
     * Codec type this register expects.
     */
    public static final RegistryObject<Codec<? extends IGlobalLootModifier>> SOUL_FLAME_DROP =
            GLM.register("soul_flame_drop", () -> SoulFlameDropModifier.CODEC.codec());


    /**
     * Forge requires an attribute set for each custom living entity type registered here. Each
     * builder, vanilla or custom, is finished with m_22265_() and stored against its registered
     * type; a type missing from this list gets no attributes from this method.
     */
    private void registerEntityAttributes(EntityAttributeCreationEvent event) {
        event.put(EntityRegistry.CUSTOM_WITCH.get(), Witch.m_34155_().m_22265_());
        event.put(EntityRegistry.CRIMSON_SLIME.get(), CrimsonSlime.createAttributes().m_22265_());
        event.put(EntityRegistry.APPARITION.get(), ApparitionSkeleton.m_32166_().m_22265_());
        event.put(EntityRegistry.NETHERLING.get(), NetherlingSkeleton.m_32166_().m_22265_());
        event.put(EntityRegistry.WARPFULMAN.get(), WarpfulEnderman.createAttributes().m_22265_());
        event.put(EntityRegistry.OMEN_GOLEM.get(), OmenGolem.m_28883_().m_22265_());
        event.put(EntityRegistry.OMEN_WATCHER.get(), OmenWatcher.createAttributes().m_22265_());
        event.put(EntityRegistry.MAREMITE.get(), Maremite.m_32619_().m_22265_());
        event.put(EntityRegistry.NIGHTMARE_CREEPER.get(), NightmareCreeper.m_32318_().m_22265_());
        // The fully qualified name is required because a bare Void would resolve to
        // java.lang.Void, which is imported implicitly.
        event.put(EntityRegistry.VOID.get(), net.garravio.materialsreworked.enemies.Void.m_32238_().m_22265_());
        event.put(EntityRegistry.VEILER.get(), Veiler.m_33477_().m_22265_());
    }

    /**
     * Registers an item property under the single-argument ResourceLocation offhand, which falls
     * in the minecraft namespace. The value is 1.0 only when the entity is non-null and the stack
     * is its m_21206_() but not its m_21205_(); otherwise it is 0.0. Both checks compare by
     * reference.
     */
    private static void registerCustomRenderers() {
        ItemProperties.register(ItemModifier.REMEMBRANCE_RUNE.get(), new ResourceLocation("offhand"), (stack, world, entity, seed) -> {
            if (entity != null && entity.m_21205_() != stack && entity.m_21206_() == stack) {
                return 1.0F;
            } else {
                return 0.0F;
            }
        });
    }

    /**
     * A capability type must be registered in this mod-bus event before it can be used on its
     * holders.
     */
    private void registerCapabilities(RegisterCapabilitiesEvent event) {
        event.register(InventoryPreservationCapability.class);
    }

    private void clientSetup(FMLClientSetupEvent event) {
        // Queued so the arrow renderers are registered on the main thread after parallel setup,
        // the same way as the EntityRenderers calls in ClientSetup.
        event.enqueueWork(() -> {
            EntityRenderers.m_174036_(ModEntities.SPROUT_ARROW.get(), SproutArrowRenderer::new);
            EntityRenderers.m_174036_(ModEntities.WARPED_ARROW.get(), WarpedArrowRenderer::new);
        });
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // registerRawHide runs on the main thread after parallel common setup, which comes after
        // the item registry events have fired.
        event.enqueueWork(() -> {
            ItemModifier.registerRawHide();
        });
    }

    public void onServerStarting(ServerStartingEvent event) {
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
    }

    @Mod.EventBusSubscriber(modid = MaterialsReworked.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class ClientModEvents {

        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
        }
    }
}
