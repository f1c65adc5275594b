/*
 * On the client, registers a sprite-set provider on the mod event bus for each of the three
 * particle types in ModParticles, binding each type to its Provider constructor.
 */
package net.garravio.materialsreworked.render;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "materialsreworked", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModParticleProviders {
    @SubscribeEvent
    public static void registerParticleFactories(RegisterParticleProvidersEvent event) {
        // get() is called on each RegistryObject here, so ModParticles.register must already have
        // been wired to the mod bus before this event fires.
        event.registerSpriteSet(ModParticles.WHITE_FLAME.get(), WhiteFlameParticle.Provider::new);
        event.registerSpriteSet(ModParticles.BINDING_FLAME.get(), BindingFlameParticle.Provider::new);
        event.registerSpriteSet(ModParticles.OMEN_SMOKE.get(), OmenSmokeParticle.Provider::new);
    }
}
