// Stand-in for Forge's ConfiguredModel: only what Materials Reworked uses.
package net.minecraftforge.client.model.generators;

import java.util.function.Function;

/** A model used for a block state. */
public final class ConfiguredModel {
    public final ModelFile model;

    public ConfiguredModel(ModelFile model) {
        this.model = model;
    }

    public static class Builder<T> {
        private final Function<ConfiguredModel, T> callback;
        private ModelFile model;

        Builder(Function<ConfiguredModel, T> callback) {
            this.callback = callback;
        }

        public Builder<T> modelFile(ModelFile model) {
            this.model = model;
            return this;
        }

        public T addModel() {
            return callback.apply(new ConfiguredModel(model));
        }
    }
}
