// Stand-in for Minecraft's FeatureFlagRegistry: only what Materials Reworked uses.
package net.minecraft.world.flag;

public class FeatureFlagRegistry {
    private final FeatureFlagSet all;

    FeatureFlagRegistry(FeatureFlagSet all) {
        this.all = all;
    }

    public FeatureFlagSet m_247355_() {
        return all;
    }
}
