// Stand-in for Forge's ForgeRegistry: only what Materials Reworked uses.
package net.minecraftforge.registries;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** One registry: names to values in registration order. Registries are found by their key. */
public class ForgeRegistry<V> implements IForgeRegistry<V>, Registry<V> {
    private static final Map<ResourceKey<?>, ForgeRegistry<?>> BY_KEY = new HashMap<>();
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> names = new IdentityHashMap<>();

    private ForgeRegistry(ResourceKey<Registry<V>> key) {
        this.key = key;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <V> ForgeRegistry<V> of(ResourceKey<? extends Registry<V>> key) {
        return (ForgeRegistry<V>) BY_KEY.computeIfAbsent(key, k -> new ForgeRegistry<>((ResourceKey<Registry<V>>) k));
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() {
        return key;
    }

    @Override
    public void register(ResourceLocation name, V value) {
        V old = values.get(name);
        if (old != null && old != value) {
            throw new IllegalStateException("Registry " + key.m_135782_() + ": " + name + " is already registered");
        }
        values.put(name, value);
        names.put(value, name);
    }

    @Override
    public V getValue(ResourceLocation name) {
        // An unknown name gives null here; Forge's defaulted registries, such as items, give their
        // default entry.
        return values.get(name);
    }

    @Override
    public ResourceLocation getKey(V value) {
        return names.get(value);
    }

    @Override
    public boolean containsKey(ResourceLocation name) {
        return values.containsKey(name);
    }

    @Override
    public Set<ResourceLocation> getKeys() {
        return Collections.unmodifiableSet(values.keySet());
    }

    @Override
    public Collection<V> getValues() {
        return Collections.unmodifiableCollection(values.values());
    }

    /** Values as their names ("minecraft:diamond"); an unknown name is an error. */
    @Override
    public Codec<V> getCodec() {
        return Codec.STRING.comapFlatMap(s -> {
            V v = getValue(new ResourceLocation(s));
            return v != null ? DataResult.success(v) : DataResult.error("Unknown " + key.m_135782_() + " entry: " + s);
        }, v -> getKey(v).toString());
    }

    @Override
    public Iterator<V> iterator() {
        return getValues().iterator();
    }
}
