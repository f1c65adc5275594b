// Stand-in for Minecraft's ExplosionCondition: only what Materials Reworked uses.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

/** survives_explosion: when an explosion of radius r broke the block, passes with chance 1 / r; otherwise always. */
public class ExplosionCondition implements LootItemCondition {
    @Override
    public boolean test(LootContext context) {
        Float radius = context.m_78953_(LootContextParams.f_81464_);
        return radius == null || context.m_230907_().m_188501_() <= 1.0F / radius;
    }

    @Override
    public JsonObject toJson() {
        return LootItemCondition.json("minecraft:survives_explosion");
    }
}
