// Stand-in for Minecraft's FeatureConfiguration: only what Materials Reworked uses.
package net.minecraft.world.level.levelgen.feature.configurations;

public interface FeatureConfiguration {
}
