// Stand-in for Minecraft's LootPoolEntryContainer: only what Materials Reworked uses.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.registries.ForgeRegistries;

/** A weighted pool entry that may run when its conditions hold. */
public abstract class LootPoolEntryContainer {
    protected final List<LootItemCondition> conditions;

    protected LootPoolEntryContainer(List<LootItemCondition> conditions) {
        this.conditions = conditions;
    }

    public boolean canRun(LootContext context) {
        return LootItemCondition.allPass(conditions, context);
    }

    public abstract int weight();

    public abstract void createItems(Consumer<ItemStack> out, LootContext context);

    public abstract JsonObject toJson();

    public interface Builder {
        LootPoolEntryContainer m_7512_();
    }

    public static LootPoolEntryContainer fromJson(JsonObject json) {
        String type = json.get("type").getAsString();
        int weight = json.has("weight") ? json.get("weight").getAsInt() : 1;
        List<LootItemCondition> conditions = LootTable.fromArray(json, "conditions", LootItemCondition::fromJson);
        List<LootItemFunction> functions = LootTable.fromArray(json, "functions", LootItemFunction::fromJson);
        switch (new ResourceLocation(type).toString()) {
            case "minecraft:item" -> {
                Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(json.get("name").getAsString()));
                if (item == null) {
                    throw new JsonParseException("Unknown item " + json.get("name"));
                }
                return new LootItem(item, weight, conditions, functions);
            }
            case "minecraft:empty" -> {
                return new EmptyLootItem(weight, conditions, functions);
            }
            case "minecraft:alternatives" -> {
                return new AlternativesEntry(conditions, LootTable.fromArray(json, "children", LootPoolEntryContainer::fromJson));
            }
            // Minecraft also accepts tag, loot_table, dynamic, group and sequence entries, which
            // throw here, and its "quality" key, which this stub ignores.
            default -> throw new JsonParseException("Unknown loot entry type " + type);
        }
    }
}
