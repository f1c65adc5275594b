/*
 * Writes one configured-feature JSON into the generated data pack, starting only after the
 * registry lookup future has completed.
 */
package net.garravio.materialsreworked.data;

import com.google.gson.JsonObject;

import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;

public class FeatureProvider implements DataProvider {
    private final PackOutput output;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;

    public FeatureProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        this.output = output;
        this.lookupProvider = lookupProvider;
    }

    /**
     * The lookup result is never used, so waiting on it only delays the write until the lookup is
     * ready. allOf wraps a single future and completes when that write does.
     */
    @Override
    public CompletableFuture<?> m_213708_(CachedOutput cache) {
        // Root output folder of the pack
        Path path = this.output.m_245114_();
        return lookupProvider.thenCompose(provider -> {
            return CompletableFuture.allOf(createWarpedMonolithFeature(path, cache));
        });
    }

    private CompletableFuture<?> createWarpedMonolithFeature(Path path, CachedOutput cache) {
        JsonObject obj = new JsonObject();
        obj.addProperty("type", "materialsreworked:warped_monolith");
        JsonObject config = new JsonObject();
        config.addProperty("clear_space_radius", 10);
        obj.add("config", config);
        // The written JSON holds the type string and a config with clear_space_radius 10. Under
        // the data/<namespace>/worldgen/configured_feature layout, this path gives the id
        // materialsreworked:warped_monolith.
        Path feature = path.resolve("data/materialsreworked/worldgen/configured_feature/warped_monolith.json");
        return DataProvider.m_253162_(cache, obj, feature);
    }

    @Override
    public String m_6055_() {
        return "Features";
    }
}
