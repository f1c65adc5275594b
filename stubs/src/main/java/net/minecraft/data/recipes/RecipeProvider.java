// Stand-in for Minecraft's RecipeProvider: only what Materials Reworked uses.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import net.minecraft.data.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

/** Writes data/ns/recipes/name.json and data/ns/advancements/recipes/category/name.json. */
public abstract class RecipeProvider implements DataProvider {
    private final PackOutput.PathProvider recipePath;
    private final PackOutput.PathProvider advancementPath;

    public RecipeProvider(PackOutput output) {
        this.recipePath = output.m_245269_(PackOutput.Target.DATA_PACK, "recipes");
        this.advancementPath = output.m_245269_(PackOutput.Target.DATA_PACK, "advancements");
    }

    protected abstract void m_245200_(Consumer<FinishedRecipe> consumer);

    /** The criterion "has this item in the inventory". */
    protected static JsonObject m_125977_(ItemLike item) {
        JsonArray items = new JsonArray();
        items.add(FinishedRecipe.id(item));
        JsonObject predicate = new JsonObject();
        predicate.add("items", items);
        JsonArray predicates = new JsonArray();
        predicates.add(predicate);
        JsonObject conditions = new JsonObject();
        conditions.add("items", predicates);
        return FinishedRecipe.trigger("minecraft:inventory_changed", conditions);
    }

    @Override
    public CompletableFuture<?> m_213708_(CachedOutput output) {
        Set<ResourceLocation> ids = new HashSet<>();
        List<CompletableFuture<?>> writes = new ArrayList<>();
        m_245200_(recipe -> {
            if (!ids.add(recipe.m_6445_())) {
                throw new IllegalStateException("Duplicate recipe " + recipe.m_6445_());
            }
            writes.add(DataProvider.m_253162_(output, recipe.m_125966_(), recipePath.m_245731_(recipe.m_6445_())));
            writes.add(DataProvider.m_253162_(output, recipe.m_5860_(), advancementPath.m_245731_(recipe.m_6448_())));
        });
        return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
    }

    @Override
    public String m_6055_() {
        return "Recipes";
    }
}
