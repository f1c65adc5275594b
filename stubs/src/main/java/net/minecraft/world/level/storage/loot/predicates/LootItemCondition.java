// Stand-in for Minecraft's LootItemCondition: only what Materials Reworked uses.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.common.loot.LootTableIdCondition;

/** A test on a roll; written as {"condition": type, ...}. */
public interface LootItemCondition extends java.util.function.Predicate<LootContext> {
    JsonObject toJson();

    static boolean allPass(List<LootItemCondition> conditions, LootContext context) {
        for (LootItemCondition c : conditions) {
            if (!c.test(context)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only eight condition types are read, and any other throws; Minecraft also has types such as
     * inverted and alternative.
     */
    static LootItemCondition fromJson(JsonObject json) {
        String type = new ResourceLocation(json.get("condition").getAsString()).toString();
        return switch (type) {
            case "minecraft:random_chance" -> new LootItemRandomChanceCondition(json.get("chance").getAsFloat());
            case "minecraft:random_chance_with_looting" -> new LootItemRandomChanceWithLootingCondition(
                    json.get("chance").getAsFloat(), json.get("looting_multiplier").getAsFloat());
            case "minecraft:killed_by_player" -> new LootItemKilledByPlayerCondition();
            case "minecraft:survives_explosion" -> new ExplosionCondition();
            case "minecraft:match_tool" -> MatchTool.fromJson(json);
            // The entity predicate is not read, so the condition passes for any present target;
            // Minecraft also tests the target against the predicate.
            case "minecraft:entity_properties" -> new LootItemEntityPropertyCondition(
                    LootContext.EntityTarget.valueOf(json.get("entity").getAsString().toUpperCase(java.util.Locale.ROOT)));
            case "forge:loot_table_id" -> new LootTableIdCondition(new ResourceLocation(json.get("loot_table_id").getAsString()));
            default -> throw new JsonParseException("Unknown loot condition " + type);
        };
    }

    static JsonObject json(String type) {
        JsonObject json = new JsonObject();
        json.addProperty("condition", type);
        return json;
    }

    interface Builder {
        LootItemCondition m_6409_();
    }
}
