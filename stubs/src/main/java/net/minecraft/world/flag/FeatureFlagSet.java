// Stand-in for Minecraft's FeatureFlagSet: only what Materials Reworked uses.
package net.minecraft.world.flag;

import java.util.Set;

/** A set of enabled feature flags, by name. */
public final class FeatureFlagSet {
    private final Set<String> flags;

    public FeatureFlagSet(Set<String> flags) {
        this.flags = Set.copyOf(flags);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FeatureFlagSet f && f.flags.equals(flags);
    }

    @Override
    public int hashCode() {
        return flags.hashCode();
    }
}
