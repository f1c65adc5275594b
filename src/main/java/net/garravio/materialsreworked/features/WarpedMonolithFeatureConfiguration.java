/*
 * Holds the monolith feature's one integer setting and the codec that reads it from a
 * "clear_space_radius" field, building the object through the one-argument constructor.
 */
package net.garravio.materialsreworked.features;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public class WarpedMonolithFeatureConfiguration implements FeatureConfiguration {
    public static final Codec<WarpedMonolithFeatureConfiguration> CODEC =
            RecordCodecBuilder.create(instance -> instance.group(
                    Codec.INT.fieldOf("clear_space_radius").forGetter(config -> config.clearSpaceRadius)
            ).apply(instance, WarpedMonolithFeatureConfiguration::new));

    /**
     * Extra blocks on each side of the template footprint that the feature's clearing pass covers
     * before placing the structure.
     */
    public final int clearSpaceRadius;

    public WarpedMonolithFeatureConfiguration(int clearSpaceRadius) {
        this.clearSpaceRadius = clearSpaceRadius;
    }
}
