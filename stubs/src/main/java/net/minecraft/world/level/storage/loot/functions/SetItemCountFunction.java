// Stand-in for Minecraft's SetItemCountFunction: only what Materials Reworked uses.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class SetItemCountFunction implements LootItemFunction {
    private final NumberProvider count;

    SetItemCountFunction(NumberProvider count) {
        this.count = count;
    }

    public static LootItemFunction.Builder m_165412_(NumberProvider count) {
        return () -> new SetItemCountFunction(count);
    }

    @Override
    public ItemStack apply(ItemStack stack, LootContext context) {
        // Always replaces the count; Minecraft's function can instead add to the current count
        // when built with add set to true.
        stack.m_41764_(count.m_142683_(context));
        return stack;
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = LootItemFunction.json("minecraft:set_count");
        json.add("count", count.toJson());
        return json;
    }
}
