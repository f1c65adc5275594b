// Stand-in for Minecraft's Biomes: only what Materials Reworked uses.
package net.minecraft.world.level.biome;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public abstract class Biomes {
    public static final ResourceKey<Biome> f_48166_ = key("warm_ocean");
    public static final ResourceKey<Biome> f_48167_ = key("lukewarm_ocean");
    public static final ResourceKey<Biome> f_48168_ = key("cold_ocean");
    public static final ResourceKey<Biome> f_48174_ = key("ocean");
    public static final ResourceKey<Biome> f_48201_ = key("warped_forest");
    public static final ResourceKey<Biome> f_48211_ = key("frozen_ocean");
    public static final ResourceKey<Biome> f_48225_ = key("deep_ocean");

    /**
     * Public here so levels can build any biome key; vanilla Biomes exposes no such helper.
     */
    public static ResourceKey<Biome> key(String name) {
        return ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation(name));
    }
}
