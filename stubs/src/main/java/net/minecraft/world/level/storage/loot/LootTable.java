// Stand-in for Minecraft's LootTable: only what Materials Reworked uses.
package net.minecraft.world.level.storage.loot;

import com.google.gson.*;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;
import net.minecraftforge.common.loot.LootModifierManager;

/**
 * Pools rolled one after the other; the loaded global loot modifiers then change the result (Forge). The random
 * sequence named in the JSON is kept and written back; rolls draw from the level's random.
 */
public class LootTable {
    private final String type;
    private final List<LootPool> pools;
    private final String randomSequence;
    private ResourceLocation lootTableId;

    LootTable(String type, List<LootPool> pools, String randomSequence) {
        this.type = type;
        this.pools = pools;
        this.randomSequence = randomSequence;
    }

    public static Builder m_79147_() {
        return new Builder();
    }

    public void setLootTableId(ResourceLocation id) {
        this.lootTableId = id;
    }

    public ObjectArrayList<ItemStack> m_287195_(LootParams params) {
        return getRandomItems(new LootContext(params, params.level.m_213780_(), lootTableId));
    }

    /** Chest filling: each stack goes into a random empty slot. */
    public void m_287188_(Container container, LootParams params, long seed) {
        RandomSource random = seed == 0L ? params.level.m_213780_() : RandomSource.m_216335_(seed);
        List<Integer> free = new ArrayList<>();
        for (int i = 0; i < container.m_6643_(); i++) {
            if (container.m_8020_(i).m_41619_()) {
                free.add(i);
            }
        }
        for (ItemStack stack : getRandomItems(new LootContext(params, random, lootTableId))) {
            if (!free.isEmpty()) {
                // Minecraft shuffles the stacks and splits some over spare empty slots, and it
                // logs a warning on overfill; here each stack takes one slot, and stacks beyond
                // the free slots are dropped silently.
                container.m_6836_(free.remove(random.m_188503_(free.size())), stack);
            }
        }
    }

    /**
     * No table-level functions run here, and fromJson and toJson drop a "functions" key, unlike
     * Minecraft.
     */
    public ObjectArrayList<ItemStack> getRandomItems(LootContext context) {
        ObjectArrayList<ItemStack> items = new ObjectArrayList<>();
        for (LootPool pool : pools) {
            pool.addRandomItems(items, context);
        }
        return LootModifierManager.apply(items, context);
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        if (type != null) {
            json.addProperty("type", type);
        }
        json.add("pools", toArray(pools, LootPool::toJson));
        if (randomSequence != null) {
            json.addProperty("random_sequence", randomSequence);
        }
        return json;
    }

    public static LootTable fromJson(JsonObject json) {
        return new LootTable(json.has("type") ? json.get("type").getAsString() : null,
                fromArray(json, "pools", LootPool::fromJson), json.has("random_sequence") ? json.get("random_sequence").getAsString() : null);
    }

    public static <T> JsonArray toArray(List<T> list, Function<T, JsonElement> toJson) {
        JsonArray array = new JsonArray();
        list.forEach(t -> array.add(toJson.apply(t)));
        return array;
    }

    /** The objects in json[key] (none when the key is missing). */
    public static <T> List<T> fromArray(JsonObject json, String key, Function<JsonObject, T> fromJson) {
        List<T> list = new ArrayList<>();
        if (json.has(key)) {
            json.getAsJsonArray(key).forEach(e -> list.add(fromJson.apply(e.getAsJsonObject())));
        }
        return list;
    }

    public static class Builder {
        private final List<LootPool> pools = new ArrayList<>();
        private String type;
        private String randomSequence;

        public Builder m_79161_(LootPool.Builder pool) {
            pools.add(pool.m_79082_());
            return this;
        }

        public Builder m_79165_(LootContextParamSet set) {
            this.type = set.name;
            return this;
        }

        public Builder setRandomSequence(ResourceLocation id) {
            this.randomSequence = id.toString();
            return this;
        }

        public LootTable m_79167_() {
            return new LootTable(type, List.copyOf(pools), randomSequence);
        }
    }
}
