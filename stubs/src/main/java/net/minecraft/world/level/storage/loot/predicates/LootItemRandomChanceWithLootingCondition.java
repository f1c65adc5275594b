// Stand-in for Minecraft's LootItemRandomChanceWithLootingCondition: only what Materials Reworked uses.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;
import net.minecraft.world.level.storage.loot.LootContext;

/** Passes with chance + looting x lootingMultiplier. */
public class LootItemRandomChanceWithLootingCondition implements LootItemCondition {
    private final float chance;
    private final float lootingMultiplier;

    LootItemRandomChanceWithLootingCondition(float chance, float lootingMultiplier) {
        this.chance = chance;
        this.lootingMultiplier = lootingMultiplier;
    }

    public static LootItemCondition.Builder m_81963_(float chance, float lootingMultiplier) {
        return () -> new LootItemRandomChanceWithLootingCondition(chance, lootingMultiplier);
    }

    @Override
    public boolean test(LootContext context) {
        return context.m_230907_().m_188501_() < chance + context.getLootingModifier() * lootingMultiplier;
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = LootItemCondition.json("minecraft:random_chance_with_looting");
        json.addProperty("chance", chance);
        json.addProperty("looting_multiplier", lootingMultiplier);
        return json;
    }
}
