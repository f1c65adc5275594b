// Stand-in for Forge's CapabilityManager: only what Materials Reworked uses.
package net.minecraftforge.common.capabilities;

import java.util.HashMap;
import java.util.Map;

/** One Capability per type name, shared by get (any time) and RegisterCapabilitiesEvent.register. */
public enum CapabilityManager {
    INSTANCE;

    private final Map<String, Capability<?>> byName = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> Capability<T> get(CapabilityToken<T> type) {
        return (Capability<T>) INSTANCE.of(type.getType());
    }

    synchronized Capability<?> of(String name) {
        return byName.computeIfAbsent(name, k -> new Capability<>());
    }
}
