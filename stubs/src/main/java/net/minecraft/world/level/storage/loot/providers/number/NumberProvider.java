// Stand-in for Minecraft's NumberProvider: only what Materials Reworked uses.
package net.minecraft.world.level.storage.loot.providers.number;

import com.google.gson.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootContext;

/** A number for a roll: a constant (written as a bare number) or uniform between min and max. */
public interface NumberProvider {
    float m_142688_(LootContext context);

    default int m_142683_(LootContext context) {
        return Math.round(m_142688_(context));
    }

    JsonElement toJson();

    static NumberProvider fromJson(JsonElement json) {
        if (json.isJsonPrimitive()) {
            return ConstantValue.m_165692_(json.getAsFloat());
        }
        JsonObject o = json.getAsJsonObject();
        String type = new ResourceLocation(o.get("type").getAsString()).toString();
        return switch (type) {
            case "minecraft:constant" -> ConstantValue.m_165692_(o.get("value").getAsFloat());
            case "minecraft:uniform" -> UniformGenerator.m_165780_(o.get("min").getAsFloat(), o.get("max").getAsFloat());
            // Binomial and score types, which Minecraft reads, throw here.
            default -> throw new JsonParseException("Unknown number provider " + type);
        };
    }
}
