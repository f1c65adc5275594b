// Stand-in for Minecraft's LootItemEntityPropertyCondition: only what Materials Reworked uses.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;
import net.minecraft.advancements.critereon.EntityPredicate;
import net.minecraft.world.level.storage.loot.LootContext;

/**
 * Passes when the target entity is present and matches the predicate. The only predicate the mod builds is
 * EntityPredicate.Builder.entity().build() with no criteria, which every entity matches; its JSON is {}.
 */
public class LootItemEntityPropertyCondition implements LootItemCondition {
    private final LootContext.EntityTarget target;

    LootItemEntityPropertyCondition(LootContext.EntityTarget target) {
        this.target = target;
    }

    public static LootItemCondition.Builder m_81867_(LootContext.EntityTarget target, EntityPredicate predicate) {
        // The predicate is ignored; Minecraft tests the entity against it.
        return () -> new LootItemEntityPropertyCondition(target);
    }

    @Override
    public boolean test(LootContext context) {
        return context.m_78953_(target.param) != null;
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = LootItemCondition.json("minecraft:entity_properties");
        json.addProperty("entity", target.name);
        json.add("predicate", new JsonObject());
        return json;
    }
}
