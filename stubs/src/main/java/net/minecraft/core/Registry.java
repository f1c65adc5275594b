// Stand-in for Minecraft's Registry: only what Materials Reworked uses.
package net.minecraft.core;

import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Names to values; the three abstract members are the ones Forge's registries also have. */
public interface Registry<T> extends Iterable<T> {
    ResourceKey<Registry<T>> getRegistryKey();

    T getValue(ResourceLocation name);

    Set<ResourceLocation> getKeys();

    default Set<ResourceKey<T>> m_214010_() {
        return getKeys().stream().map(l -> ResourceKey.m_135785_(getRegistryKey(), l)).collect(Collectors.toSet());
    }

    default Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> key) {
        T value = getValue(key.m_135782_());
        // A new holder each call; real registries return their stored one.
        return value == null ? Optional.empty() : Optional.of(new Holder.Reference<>(key, value));
    }
}
