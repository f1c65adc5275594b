// Stand-in for Minecraft's ShapedRecipeBuilder: only what Materials Reworked uses.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.*;
import java.util.function.Consumer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

/** A minecraft:crafting_shaped recipe named after its result. */
public class ShapedRecipeBuilder {
    private final RecipeCategory category;
    private final ItemLike result;
    private final int count;
    private final List<String> rows = new ArrayList<>();
    private final Map<Character, ItemLike> key = new LinkedHashMap<>();
    private final Map<String, JsonObject> criteria = new LinkedHashMap<>();

    private ShapedRecipeBuilder(RecipeCategory category, ItemLike result, int count) {
        this.category = category;
        this.result = result;
        this.count = count;
    }

    public static ShapedRecipeBuilder m_245327_(RecipeCategory category, ItemLike result) {
        return new ShapedRecipeBuilder(category, result, 1);
    }

    public static ShapedRecipeBuilder m_246608_(RecipeCategory category, ItemLike result, int count) {
        return new ShapedRecipeBuilder(category, result, count);
    }

    public ShapedRecipeBuilder m_126127_(Character symbol, ItemLike item) {
        // A space symbol is accepted here; Minecraft rejects it as reserved.
        if (key.put(symbol, item) != null) {
            throw new IllegalArgumentException("Symbol '" + symbol + "' is already defined");
        }
        return this;
    }

    public ShapedRecipeBuilder m_126130_(String row) {
        if (!rows.isEmpty() && row.length() != rows.get(0).length()) {
            throw new IllegalArgumentException("Pattern rows must be the same width");
        }
        rows.add(row);
        return this;
    }

    public ShapedRecipeBuilder m_126132_(String name, JsonObject criterion) {
        criteria.put(name, criterion);
        return this;
    }

    public void m_176498_(Consumer<FinishedRecipe> consumer) {
        ResourceLocation id = new ResourceLocation(FinishedRecipe.id(result));
        JsonArray pattern = new JsonArray();
        JsonObject keys = new JsonObject();
        // Only undefined symbols are rejected; Minecraft also throws when no row was added or when
        // a defined symbol goes unused.
        for (String row : rows) {
            pattern.add(row);
            for (char c : row.toCharArray()) {
                if (c != ' ' && !key.containsKey(c)) {
                    throw new IllegalStateException("Symbol '" + c + "' is not defined in recipe " + id);
                }
            }
        }
        key.forEach((c, item) -> {
            JsonObject ingredient = new JsonObject();
            ingredient.addProperty("item", FinishedRecipe.id(item));
            keys.add(String.valueOf(c), ingredient);
        });
        JsonObject out = new JsonObject();
        out.addProperty("item", id.toString());
        if (count > 1) {
            out.addProperty("count", count);
        }
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:crafting_shaped");
        json.addProperty("category", category.craftingBook);
        json.add("key", keys);
        json.add("pattern", pattern);
        json.add("result", out);
        consumer.accept(FinishedRecipe.of(id, category, json, criteria));
    }
}
