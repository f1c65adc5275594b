// Stand-in for Minecraft's LootItem: only what Materials Reworked uses.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonObject;
import java.util.List;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.registries.ForgeRegistries;

public class LootItem extends LootPoolSingletonContainer {
    private final Item item;

    LootItem(Item item, int weight, List<LootItemCondition> conditions, List<LootItemFunction> functions) {
        super(weight, conditions, functions);
        this.item = item;
    }

    public static LootPoolSingletonContainer.Builder m_79579_(ItemLike item) {
        Item it = item.m_5456_();
        return new Builder((w, c, f) -> new LootItem(it, w, c, f));
    }

    @Override
    protected ItemStack createItemStack() {
        return new ItemStack(item);
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = toJson("minecraft:item");
        json.addProperty("name", ForgeRegistries.ITEMS.getKey(item).toString());
        return json;
    }
}
