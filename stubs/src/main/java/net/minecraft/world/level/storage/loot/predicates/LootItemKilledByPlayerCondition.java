// Stand-in for Minecraft's LootItemKilledByPlayerCondition: only what Materials Reworked uses.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

/** Passes when the roll carries the player who last hurt the entity. */
public class LootItemKilledByPlayerCondition implements LootItemCondition {
    public static LootItemCondition.Builder m_81901_() {
        return LootItemKilledByPlayerCondition::new;
    }

    @Override
    public boolean test(LootContext context) {
        return context.m_78953_(LootContextParams.f_81456_) != null;
    }

    @Override
    public JsonObject toJson() {
        return LootItemCondition.json("minecraft:killed_by_player");
    }
}
