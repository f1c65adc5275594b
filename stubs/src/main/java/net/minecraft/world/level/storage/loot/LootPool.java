// Stand-in for Minecraft's LootPool: only what Materials Reworked uses.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

/** When its conditions hold, rolls "rolls" times; each roll picks one runnable entry by weight. */
public class LootPool {
    private final NumberProvider rolls;
    private final List<LootPoolEntryContainer> entries;
    private final List<LootItemCondition> conditions;

    LootPool(NumberProvider rolls, List<LootPoolEntryContainer> entries, List<LootItemCondition> conditions) {
        this.rolls = rolls;
        this.entries = entries;
        this.conditions = conditions;
    }

    public static Builder m_79043_() {
        return new Builder();
    }

    /**
     * Unlike Minecraft, there are no bonus rolls, no pool functions and no luck-adjusted weights,
     * and fromJson reads no "functions" or "bonus_rolls" keys.
     */
    void addRandomItems(List<ItemStack> out, LootContext context) {
        if (!LootItemCondition.allPass(conditions, context)) {
            return;
        }
        for (int n = rolls.m_142683_(context); n > 0; n--) {
            List<LootPoolEntryContainer> runnable = new ArrayList<>();
            int total = 0;
            for (LootPoolEntryContainer e : entries) {
                if (e.canRun(context)) {
                    runnable.add(e);
                    total += e.weight();
                }
            }
            if (total <= 0) {
                continue;
            }
            // A number is drawn even when only one entry can run, where Minecraft takes that entry
            // without drawing, so the random source advances differently.
            int pick = context.m_230907_().m_188503_(total);
            for (LootPoolEntryContainer e : runnable) {
                pick -= e.weight();
                if (pick < 0) {
                    e.createItems(out::add, context);
                    break;
                }
            }
        }
    }

    JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.add("rolls", rolls.toJson());
        json.add("entries", LootTable.toArray(entries, LootPoolEntryContainer::toJson));
        if (!conditions.isEmpty()) {
            json.add("conditions", LootTable.toArray(conditions, LootItemCondition::toJson));
        }
        return json;
    }

    static LootPool fromJson(JsonObject json) {
        return new LootPool(NumberProvider.fromJson(json.get("rolls")),
                LootTable.fromArray(json, "entries", LootPoolEntryContainer::fromJson),
                LootTable.fromArray(json, "conditions", LootItemCondition::fromJson));
    }

    public static class Builder {
        private NumberProvider rolls = ConstantValue.m_165692_(1.0F);
        private final List<LootPoolEntryContainer> entries = new ArrayList<>();
        private final List<LootItemCondition> conditions = new ArrayList<>();

        public Builder m_165133_(NumberProvider rolls) {
            this.rolls = rolls;
            return this;
        }

        public Builder m_79076_(LootPoolEntryContainer.Builder entry) {
            entries.add(entry.m_7512_());
            return this;
        }

        public Builder m_79080_(LootItemCondition.Builder condition) {
            conditions.add(condition.m_6409_());
            return this;
        }

        public LootPool m_79082_() {
            return new LootPool(rolls, List.copyOf(entries), List.copyOf(conditions));
        }
    }
}
