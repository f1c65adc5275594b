// Stand-in for Minecraft's ApplyExplosionDecay: only what Materials Reworked uses.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

/** explosion_decay: when an explosion of radius r broke the block, each item is kept with chance 1 / r; otherwise all. */
public class ApplyExplosionDecay implements LootItemFunction {
    @Override
    public ItemStack apply(ItemStack stack, LootContext context) {
        Float radius = context.m_78953_(LootContextParams.f_81464_);
        if (radius != null) {
            int kept = 0;
            for (int i = 0; i < stack.m_41613_(); i++) {
                if (context.m_230907_().m_188501_() <= 1.0F / radius) {
                    kept++;
                }
            }
            stack.m_41764_(kept);
        }
        return stack;
    }

    @Override
    public JsonObject toJson() {
        return LootItemFunction.json("minecraft:explosion_decay");
    }
}
