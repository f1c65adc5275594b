/*
 * Registers the world-generation feature WARPED_MONOLITH under the materialsreworked namespace
 * through a Forge deferred register; register must be passed the mod event bus, or the feature is
 * never created.
 */
package net.garravio.materialsreworked.features;

import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class FeatureRegistration {
    public static final DeferredRegister<Feature<?>> FEATURES = DeferredRegister.create(ForgeRegistries.FEATURES, "materialsreworked");
    
    public static final RegistryObject<Feature<WarpedMonolithFeatureConfiguration>> WARPED_MONOLITH = 
        FEATURES.register("warped_monolith", () -> new WarpedMonolithFeature(WarpedMonolithFeatureConfiguration.CODEC));

    public static void register(IEventBus eventBus) {
        FEATURES.register(eventBus);
    }
}
