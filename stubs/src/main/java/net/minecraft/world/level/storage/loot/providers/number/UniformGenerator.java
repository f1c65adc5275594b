// Stand-in for Minecraft's UniformGenerator: only what Materials Reworked uses.
package net.minecraft.world.level.storage.loot.providers.number;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import net.minecraft.world.level.storage.loot.LootContext;

public class UniformGenerator implements NumberProvider {
    private final float min;
    private final float max;

    UniformGenerator(float min, float max) {
        this.min = min;
        this.max = max;
    }

    public static UniformGenerator m_165780_(float min, float max) {
        return new UniformGenerator(min, max);
    }

    @Override
    public float m_142688_(LootContext context) {
        return min + context.m_230907_().m_188501_() * (max - min);
    }

    /** A whole number from floor(min) to floor(max), both included. */
    @Override
    public int m_142683_(LootContext context) {
        int lo = (int) Math.floor(min);
        int hi = (int) Math.floor(max);
        // When max floors below min this gives floor(min); Minecraft's uniform provider picks
        // through Random.nextInt, which throws on the resulting bound of zero or less.
        return hi <= lo ? lo : lo + context.m_230907_().m_188503_(hi - lo + 1);
    }

    @Override
    public JsonElement toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:uniform");
        json.addProperty("min", min);
        json.addProperty("max", max);
        return json;
    }
}
