// Stand-in for Minecraft's LootingEnchantFunction: only what Materials Reworked uses.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

/** Adds round(looting x count) items when the killer has looting. */
public class LootingEnchantFunction implements LootItemFunction {
    private final NumberProvider count;

    LootingEnchantFunction(NumberProvider count) {
        this.count = count;
    }

    public static LootItemFunction.Builder m_165229_(NumberProvider count) {
        return () -> new LootingEnchantFunction(count);
    }

    @Override
    public ItemStack apply(ItemStack stack, LootContext context) {
        // No limit is kept; Minecraft's function can cap the grown count at a set limit, which
        // this stub never does.
        int looting = context.getLootingModifier();
        if (looting > 0) {
            stack.m_41769_(Math.round(looting * count.m_142688_(context)));
        }
        return stack;
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = LootItemFunction.json("minecraft:looting_enchant");
        json.add("count", count.toJson());
        return json;
    }
}
