// Stand-in for Minecraft's SimpleCookingRecipeBuilder: only what Materials Reworked uses.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

/** A minecraft:smelting recipe named after its result. */
public class SimpleCookingRecipeBuilder {
    private final Ingredient ingredient;
    private final RecipeCategory category;
    private final ItemLike result;
    private final float experience;
    private final int cookingTime;
    private final Map<String, JsonObject> criteria = new LinkedHashMap<>();

    private SimpleCookingRecipeBuilder(Ingredient ingredient, RecipeCategory category, ItemLike result, float experience, int cookingTime) {
        this.ingredient = ingredient;
        this.category = category;
        this.result = result;
        this.experience = experience;
        this.cookingTime = cookingTime;
    }

    public static SimpleCookingRecipeBuilder m_246179_(Ingredient ingredient, RecipeCategory category, ItemLike result,
            float experience, int cookingTime) {
        return new SimpleCookingRecipeBuilder(ingredient, category, result, experience, cookingTime);
    }

    public SimpleCookingRecipeBuilder m_126132_(String name, JsonObject criterion) {
        criteria.put(name, criterion);
        return this;
    }

    /**
     * Builds the recipe even when no criterion was added, unlike Minecraft, which throws
     * IllegalStateException when a recipe has no way of being obtained.
     */
    public void m_176498_(Consumer<FinishedRecipe> consumer) {
        ResourceLocation id = new ResourceLocation(FinishedRecipe.id(result));
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:smelting");
        json.addProperty("category", category == RecipeCategory.FOOD ? "food" : "misc");
        json.add("ingredient", ingredient.m_43942_());
        json.addProperty("result", id.toString());
        json.addProperty("experience", experience);
        json.addProperty("cookingtime", cookingTime);
        consumer.accept(FinishedRecipe.of(id, category, json, criteria));
    }
}
