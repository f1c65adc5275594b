/*
 * Declares three particle types in a DeferredRegister under the materialsreworked namespace; they
 * exist only after register has attached that register to the mod event bus. WHITE_FLAME and
 * BINDING_FLAME pass true to SimpleParticleType, and OMEN_SMOKE passes false.
 */
package net.garravio.materialsreworked.render;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "materialsreworked");


    public static final RegistryObject<SimpleParticleType> WHITE_FLAME =
            PARTICLE_TYPES.register("white_flame", () -> new SimpleParticleType(true));

    public static final RegistryObject<SimpleParticleType> BINDING_FLAME =
            PARTICLE_TYPES.register("binding_flame", () -> new SimpleParticleType(true));

    public static final RegistryObject<SimpleParticleType> OMEN_SMOKE =
            PARTICLE_TYPES.register("omen_smoke", () -> new SimpleParticleType(false));

    /**
     * Call once with the mod event bus during setup; until the registry event fires, the
     * RegistryObject fields hold no value.
     */
    public static void register(IEventBus eventBus) {
        PARTICLE_TYPES.register(eventBus);
    }
}
