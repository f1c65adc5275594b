// Stand-in for Minecraft's FinishedRecipe: only what Materials Reworked uses.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** A recipe ready to be written, with the advancement that unlocks it. */
public interface FinishedRecipe {
    ResourceLocation m_6445_();

    JsonObject m_125966_();

    JsonObject m_5860_();

    ResourceLocation m_6448_();

    /** The recipe JSON plus an advancement granting it when any criterion (or owning the recipe) is met. */
    static FinishedRecipe of(ResourceLocation result, RecipeCategory category, JsonObject recipe, Map<String, JsonObject> criteria) {
        // Minecraft's FinishedRecipe has no such factory; its recipe builders build the
        // advancement and raise this error when no criterion was added.
        if (criteria.isEmpty()) {
            throw new IllegalStateException("No way of obtaining recipe " + result);
        }
        JsonObject all = new JsonObject();
        JsonArray anyOf = new JsonArray();
        criteria.forEach((name, c) -> {
            all.add(name, c);
            anyOf.add(name);
        });
        JsonObject unlocked = new JsonObject();
        unlocked.addProperty("recipe", result.toString());
        all.add("has_the_recipe", trigger("minecraft:recipe_unlocked", unlocked));
        anyOf.add("has_the_recipe");
        JsonArray requirements = new JsonArray();
        requirements.add(anyOf);
        JsonArray recipes = new JsonArray();
        recipes.add(result.toString());
        JsonObject rewards = new JsonObject();
        rewards.add("recipes", recipes);
        JsonObject advancement = new JsonObject();
        advancement.addProperty("parent", "minecraft:recipes/root");
        advancement.add("criteria", all);
        advancement.add("requirements", requirements);
        advancement.add("rewards", rewards);
        advancement.addProperty("sends_telemetry_event", false);
        ResourceLocation advancementId = new ResourceLocation(result.m_135827_(), "recipes/" + category.folder + "/" + result.m_135815_());
        return new FinishedRecipe() {
            public ResourceLocation m_6445_() {
                return result;
            }

            public JsonObject m_125966_() {
                return recipe;
            }

            public JsonObject m_5860_() {
                return advancement;
            }

            public ResourceLocation m_6448_() {
                return advancementId;
            }
        };
    }

    static JsonObject trigger(String trigger, JsonObject conditions) {
        JsonObject json = new JsonObject();
        json.addProperty("trigger", trigger);
        json.add("conditions", conditions);
        return json;
    }

    static String id(net.minecraft.world.level.ItemLike item) {
        return ForgeRegistries.ITEMS.getKey(item.m_5456_()).toString();
    }
}
