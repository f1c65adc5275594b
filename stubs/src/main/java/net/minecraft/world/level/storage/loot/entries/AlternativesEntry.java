// Stand-in for Minecraft's AlternativesEntry: only what Materials Reworked uses.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonObject;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/** Runs the first of its children whose conditions hold (the ore tables: Silk Touch, else the ore's item). */
public class AlternativesEntry extends LootPoolEntryContainer {
    private final List<LootPoolEntryContainer> children;

    public AlternativesEntry(List<LootItemCondition> conditions, List<LootPoolEntryContainer> children) {
        super(conditions);
        this.children = children;
    }

    @Override
    public int weight() {
        // Fixed 1 here; Minecraft weighs the chosen child's entries instead of the alternatives
        // entry.
        return 1;
    }

    @Override
    public void createItems(Consumer<ItemStack> out, LootContext context) {
        for (LootPoolEntryContainer child : children) {
            if (child.canRun(context)) {
                child.createItems(out, context);
                return;
            }
        }
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:alternatives");
        json.add("children", LootTable.toArray(children, LootPoolEntryContainer::toJson));
        if (!conditions.isEmpty()) {
            json.add("conditions", LootTable.toArray(conditions, LootItemCondition::toJson));
        }
        return json;
    }
}
