// Stand-in for Minecraft's EmptyLootItem: only what Materials Reworked uses.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonObject;
import java.util.List;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/** An entry that gives nothing (weight only). */
public class EmptyLootItem extends LootPoolSingletonContainer {
    EmptyLootItem(int weight, List<LootItemCondition> conditions, List<LootItemFunction> functions) {
        super(weight, conditions, functions);
    }

    public static LootPoolSingletonContainer.Builder m_79533_() {
        return new Builder(EmptyLootItem::new);
    }

    @Override
    protected ItemStack createItemStack() {
        return null;
    }

    @Override
    public JsonObject toJson() {
        return toJson("minecraft:empty");
    }
}
