// Stand-in for Minecraft's MappedRegistry: only what Materials Reworked uses.
package net.minecraft.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** A registry of holders in registration order; a key may be registered without a value. */
public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<Registry<T>> key;
    private final Map<ResourceKey<T>, Holder.Reference<T>> byKey = new LinkedHashMap<>();

    public MappedRegistry(ResourceKey<Registry<T>> key) { this.key = key; }

    /** Registers key with value (once; later calls return the first entry). */
    public Holder.Reference<T> register(ResourceKey<T> entry, T value) {
        // Never frozen here, unlike Minecraft's MappedRegistry, which refuses writes once frozen.
        return byKey.computeIfAbsent(entry, k -> new Holder.Reference<>(k, value));
    }

    @Override
    public ResourceKey<Registry<T>> getRegistryKey() { return key; }

    @Override
    public T getValue(ResourceLocation name) {
        Holder.Reference<T> h = byKey.get(ResourceKey.m_135785_(key, name));
        return h == null ? null : h.m_203334_();
    }

    @Override
    public Set<ResourceLocation> getKeys() {
        return byKey.keySet().stream().map(ResourceKey::m_135782_).collect(Collectors.toSet());
    }

    @Override
    public Set<ResourceKey<T>> m_214010_() { return byKey.keySet(); }

    @Override
    public Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> entry) { return Optional.ofNullable(byKey.get(entry)); }

    @Override
    public Iterator<T> iterator() { return byKey.values().stream().map(Holder.Reference::m_203334_).iterator(); }
}
