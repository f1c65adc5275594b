// Stand-in for Forge's RegistryObject: only what Materials Reworked uses.
package net.minecraftforge.registries;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private T value;
    private IForgeRegistry<? super T> registry;

    RegistryObject(ResourceLocation name) {
        this.name = name;
    }

    /** An object looked up in the registry by name when first asked for. */
    public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, IForgeRegistry<T> registry) {
        RegistryObject<U> obj = new RegistryObject<>(name);
        obj.registry = registry;
        return obj;
    }

    void bind(T value) {
        this.value = value;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        // The value is looked up on the first get and then kept, whereas Forge rebinds the
        // reference whenever the registry updates.
        if (value == null && registry != null) {
            value = (T) registry.getValue(name);
        }
        if (value == null) {
            throw new NullPointerException("Registry Object not present: " + name);
        }
        return value;
    }

    public ResourceLocation getId() {
        return name;
    }

    public boolean isPresent() {
        return value != null || registry != null && registry.containsKey(name);
    }
}
