// Stand-in for Minecraft's FeaturePlaceContext: only what Materials Reworked uses.
package net.minecraft.world.level.levelgen.feature;

public class FeaturePlaceContext<FC extends net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration> {
}
