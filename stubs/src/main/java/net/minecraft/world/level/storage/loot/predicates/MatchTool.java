// Stand-in for Minecraft's MatchTool: only what Materials Reworked uses.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraftforge.registries.ForgeRegistries;

/** Passes when the roll's tool has each enchantment at least at its minimum level (the only tool predicate written). */
public class MatchTool implements LootItemCondition {
    private final Map<Enchantment, Integer> minLevels;

    public MatchTool(Map<Enchantment, Integer> minLevels) {
        this.minLevels = minLevels;
    }

    @Override
    public boolean test(LootContext context) {
        ItemStack tool = context.m_78953_(LootContextParams.f_81463_);
        if (tool == null) {
            return false;
        }
        for (Map.Entry<Enchantment, Integer> e : minLevels.entrySet()) {
            // A tool without the enchantment counts as level 0 here, so a minimum of 0 or less
            // passes; Minecraft's enchantment predicate fails whenever the enchantment is absent.
            if (EnchantmentHelper.m_44843_(e.getKey(), tool) < e.getValue()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public JsonObject toJson() {
        JsonArray enchantments = new JsonArray();
        minLevels.forEach((enchantment, min) -> {
            JsonObject e = new JsonObject();
            e.addProperty("enchantment", ForgeRegistries.ENCHANTMENTS.getKey(enchantment).toString());
            JsonObject levels = new JsonObject();
            levels.addProperty("min", min);
            e.add("levels", levels);
            enchantments.add(e);
        });
        JsonObject predicate = new JsonObject();
        predicate.add("enchantments", enchantments);
        JsonObject json = LootItemCondition.json("minecraft:match_tool");
        json.add("predicate", predicate);
        return json;
    }

    /**
     * Only the enchantments and each min level are read; items, tags, a max level and the other
     * keys Minecraft's item predicate tests are ignored.
     */
    static MatchTool fromJson(JsonObject json) {
        Map<Enchantment, Integer> minLevels = new LinkedHashMap<>();
        for (var element : json.getAsJsonObject("predicate").getAsJsonArray("enchantments")) {
            JsonObject e = element.getAsJsonObject();
            Enchantment enchantment = Enchantments.byId(new ResourceLocation(e.get("enchantment").getAsString()));
            if (enchantment == null) {
                throw new JsonParseException("Unknown enchantment " + e.get("enchantment"));
            }
            minLevels.put(enchantment, e.getAsJsonObject("levels").get("min").getAsInt());
        }
        return new MatchTool(minLevels);
    }
}
