/*
 * Writes one placed feature JSON file for the warped monolith into the generated data pack once
 * the lookup provider future completes. m_213708_ builds the file future inside thenCompose and
 * wraps it in allOf, so further create methods can be added to that call and all of them are
 * awaited together.
 */
package net.garravio.materialsreworked.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;

public class PlacedFeatureProvider implements DataProvider {
    private final PackOutput output;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;

    public PlacedFeatureProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        this.output = output;
        this.lookupProvider = lookupProvider;
    }

    @Override
    public CompletableFuture<?> m_213708_(CachedOutput cache) {
        Path path = this.output.m_245114_();

        return this.lookupProvider.thenCompose(provider -> {
            return CompletableFuture.allOf(
                    createWarpedMonolithPlacedFeature(path, cache)
            );
        });
    }

    private CompletableFuture<?> createWarpedMonolithPlacedFeature(Path path, CachedOutput cache) {
        JsonObject json = new JsonObject();
        json.addProperty("feature", "materialsreworked:warped_monolith");
        
        JsonArray placements = new JsonArray();
        JsonObject rarityFilter = new JsonObject();
        rarityFilter.addProperty("type", "minecraft:rarity_filter");
        // Placement steps run in array order: the rarity filter passes on average 1 in 25
        // attempts, then the biome filter drops positions in biomes that do not list this feature.
        rarityFilter.addProperty("chance", 25);
        placements.add(rarityFilter);
        
        JsonObject biomeFilter = new JsonObject();
        biomeFilter.addProperty("type", "minecraft:biome");
        placements.add(biomeFilter);
        
        json.add("placement", placements);

        // The path is resolved against the output root, so the file's location determines the id
        // materialsreworked:warped_monolith.
        return DataProvider.m_253162_(cache, json, 
                path.resolve("data/materialsreworked/worldgen/placed_feature/warped_monolith.json"));
    }

    @Override
    public String m_6055_() {
        return "Placed Features";
    }
}
