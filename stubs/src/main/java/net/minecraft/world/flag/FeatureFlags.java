// Stand-in for Minecraft's FeatureFlags: only what Materials Reworked uses.
package net.minecraft.world.flag;

public class FeatureFlags {
    public static final FeatureFlagRegistry f_244280_ = new FeatureFlagRegistry(new FeatureFlagSet(java.util.Set.of("vanilla")));
}
