// Stand-in for Minecraft's Feature: only what Materials Reworked uses.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

/** Something placed into a level at a spot; its codec reads its configuration. */
public abstract class Feature<FC extends FeatureConfiguration> {
    private final Codec<FC> configuredCodec;

    public Feature(Codec<FC> codec) {
        this.configuredCodec = codec;
    }

    public abstract boolean m_142674_(FeaturePlaceContext<FC> context);
}
