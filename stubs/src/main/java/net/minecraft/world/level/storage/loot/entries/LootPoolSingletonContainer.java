// Stand-in for Minecraft's LootPoolSingletonContainer: only what Materials Reworked uses.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/** An entry giving at most one stack, which its functions then change in order. */
public abstract class LootPoolSingletonContainer extends LootPoolEntryContainer {
    private final int weight;
    private final List<LootItemFunction> functions;

    protected LootPoolSingletonContainer(int weight, List<LootItemCondition> conditions, List<LootItemFunction> functions) {
        super(conditions);
        this.weight = weight;
        this.functions = functions;
    }

    /**
     * Gives the weight as set; Minecraft's entry also adds its quality times the roll's luck and
     * floors the sum at zero, but this stub keeps no quality, so luck never changes how often the
     * entry is picked.
     */
    @Override
    public int weight() {
        return weight;
    }

    protected abstract ItemStack createItemStack();

    @Override
    public void createItems(Consumer<ItemStack> out, LootContext context) {
        ItemStack stack = createItemStack();
        if (stack == null) {
            return;
        }
        for (LootItemFunction f : functions) {
            stack = f.apply(stack, context);
        }
        if (!stack.m_41619_()) {
            out.accept(stack);
        }
    }

    protected JsonObject toJson(String type) {
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        if (weight != 1) {
            json.addProperty("weight", weight);
        }
        if (!functions.isEmpty()) {
            json.add("functions", LootTable.toArray(functions, LootItemFunction::toJson));
        }
        if (!conditions.isEmpty()) {
            json.add("conditions", LootTable.toArray(conditions, LootItemCondition::toJson));
        }
        return json;
    }

    public static class Builder implements LootPoolEntryContainer.Builder {
        private final Factory factory;
        private int weight = 1;
        private final List<LootItemCondition> conditions = new ArrayList<>();
        private final List<LootItemFunction> functions = new ArrayList<>();

        Builder(Factory factory) {
            this.factory = factory;
        }

        public Builder m_79707_(int weight) {
            this.weight = weight;
            return this;
        }

        public Builder m_79078_(LootItemFunction.Builder function) {
            functions.add(function.m_7453_());
            return this;
        }

        public Builder m_79080_(LootItemCondition.Builder condition) {
            conditions.add(condition.m_6409_());
            return this;
        }

        @Override
        public LootPoolEntryContainer m_7512_() {
            return factory.create(weight, List.copyOf(conditions), List.copyOf(functions));
        }
    }

    interface Factory {
        LootPoolSingletonContainer create(int weight, List<LootItemCondition> conditions, List<LootItemFunction> functions);
    }
}
