/*
 * Client-only mod-bus handlers that set up rendering for the mod's entities and items: model layer
 * definitions, renderer factories, a remembrance rune item property and a named translucent render
 * type. Some renderers are registered through EntityRenderers inside queued setup work rather than
 * in the renderer event. Because the subscriber is limited to Dist.CLIENT, nothing here runs on a
 * dedicated server, and that includes the entity type registration.
 */
package net.garravio.materialsreworked;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.ShulkerBulletRenderer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterNamedRenderTypesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;
import net.garravio.materialsreworked.enemies.EntityRegistry;
import net.garravio.materialsreworked.enemies.OmenWatcherModel;
import net.garravio.materialsreworked.enemies.VeilerModel;
import net.garravio.materialsreworked.enemies.WarpfulEndermanModel;
import net.garravio.materialsreworked.item.ItemModifier;
import net.garravio.materialsreworked.weapons.ModEntities;

@Mod.EventBusSubscriber(modid = MaterialsReworked.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers the lambda so it runs on the main thread after parallel mod setup,
        // not on the event's worker thread.
        event.enqueueWork(() -> {
            ItemProperties.register(ItemModifier.REMEMBRANCE_RUNE.get(),
                    new ResourceLocation(MaterialsReworked.MOD_ID, "offhand_and_level"),
                    (stack, world, entity, seed) -> {
                        // The predicate yields 1.0 only for a Player whose m_21206_() is this
                        // exact stack object and whose f_36078_ is at least 5. The stack check is
                        // a reference ==, not a comparison of contents. For example, f_36078_ of 4
                        // gives 0.0 and 5 gives 1.0. A null or non-player entity fails instanceof
                        // and gets 0.0.
                        if (entity instanceof Player) {
                            Player player = (Player) entity;
                            return player.m_21206_() == stack && player.f_36078_ >= 5 ? 1.0F : 0.0F;
                        }
                        return 0.0F;
                    });
        });

        // A second queued task that runs after the first on the main thread. These types get their
        // renderers here instead of in registerEntityRenderers, so they depend on client setup
        // having fired.
        event.enqueueWork(() -> {
            EntityRenderers.m_174036_(ModEntities.VISUAL_BLOCK_ENTITY.get(), VisualBlockEntityRenderer::new);

            EntityRenderers.m_174036_(EntityRegistry.GLOW_SQUID_INK_PROJECTILE.get(), GlowSquidInkProjectileRenderer::new);
            EntityRenderers.m_174036_(EntityRegistry.OMEN_WATCHER.get(), OmenWatcherRenderer::new);
            EntityRenderers.m_174036_(EntityRegistry.OMEN_FIRE_PROJECTILE.get(), OmenFireProjectileRenderer::new);
            EntityRenderers.m_174036_(EntityRegistry.OMEN_BOTTLE_PROJECTILE.get(), OmenBottleProjectileRenderer::new);
        });
    }

    /**
     * Each model's LAYER_LOCATION is paired with its createBodyLayer factory, so the layer can be
     * looked up by that location when renderers are built. A new model needs its own line here.
     */
    @SubscribeEvent
    public static void onRegisterLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(WarpfulEndermanModel.LAYER_LOCATION, WarpfulEndermanModel::createBodyLayer);
        event.registerLayerDefinition(OmenWatcherModel.LAYER_LOCATION, OmenWatcherModel::createBodyLayer);
        event.registerLayerDefinition(VeilerModel.LAYER_LOCATION, VeilerModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(EntityRegistry.CRIMSON_SLIME.get(), CrimsonSlimeRenderer::new);
        event.registerEntityRenderer(EntityRegistry.CUSTOM_WITCH.get(), CustomWitchRenderer::new);
        event.registerEntityRenderer(EntityRegistry.APPARITION.get(), ApparitionSkeletonRenderer::new);
        event.registerEntityRenderer(EntityRegistry.NETHERLING.get(), NetherlingRenderer::new);
        event.registerEntityRenderer(EntityRegistry.WARPFULMAN.get(), WarpfulEndermanGeoRenderer::new);
        event.registerEntityRenderer(EntityRegistry.OMEN_GOLEM.get(), OmenGolemRenderer::new);
        event.registerEntityRenderer(EntityRegistry.MAREMITE.get(), MaremiteRenderer::new);
        event.registerEntityRenderer(EntityRegistry.NIGHTMARE_CREEPER.get(), NightmareCreeperRenderer::new);
        event.registerEntityRenderer(EntityRegistry.MAREMITE.get(), MaremiteRenderer::new);
        event.registerEntityRenderer(EntityRegistry.VOID.get(), VoidRenderer::new);
        event.registerEntityRenderer(EntityRegistry.VOID_ENCASING_PROJECTILE.get(), VoidEncasingProjectileRenderer::new);
        event.registerEntityRenderer(EntityRegistry.VEILER.get(), VeilerRenderer::new);
        event.registerEntityRenderer(EntityRegistry.VEILER_PROJECTILE.get(), ShulkerBulletRenderer::new); //use shulker bullet renderer
    }

    /**
     * The consumer runs only for the entity type registry's RegisterEvent. It registers the type
     * already held by GLOW_SQUID_INK_PROJECTILE under the name glow_squid_ink_projectile.
     */
    @SubscribeEvent
    public static void onRegisterEntities(RegisterEvent event) {
        event.register(ForgeRegistries.Keys.ENTITY_TYPES, helper -> {
            helper.register("glow_squid_ink_projectile",
                    EntityRegistry.GLOW_SQUID_INK_PROJECTILE.get());
        });
    }

    @SubscribeEvent
    public static void onRegisterRenderTypes(RegisterNamedRenderTypesEvent event) {
        // Registers the render type pair named translucent, with m_110466_() for blocks and
        // m_110792_() for entities, so models can refer to the pair by that name.
        event.register("translucent", RenderType.m_110466_(), Sheets.m_110792_());
    }
}
