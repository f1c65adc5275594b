// Stand-in for Forge's ModelFile: only what Materials Reworked uses.
package net.minecraftforge.client.model.generators;

import net.minecraft.resources.ResourceLocation;

/** A model named by its location (ns:block/name, ns:item/name). */
public abstract class ModelFile {
    protected final ResourceLocation location;

    protected ModelFile(ResourceLocation location) {
        this.location = location;
    }

    public ResourceLocation getLocation() {
        return location;
    }

    /** A model referred to without checking that it exists. */
    public static class UncheckedModelFile extends ModelFile {
        public UncheckedModelFile(ResourceLocation location) {
            super(location);
        }
    }
}
