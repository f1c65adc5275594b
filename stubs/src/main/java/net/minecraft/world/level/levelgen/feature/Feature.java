// Stand-in for Minecraft's Feature: only what Materials Reworked uses.
package net.minecraft.world.level.levelgen.feature;

public abstract class Feature<FC extends net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration> {
}
