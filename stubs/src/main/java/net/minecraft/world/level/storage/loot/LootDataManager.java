// Stand-in for Minecraft's LootDataManager: only what Materials Reworked uses.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonParser;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.resources.ResourceLocation;

/** Loot tables read from the resources (data/ns/loot_tables/path.json) when first asked for; a missing one is empty. */
public class LootDataManager {
    private final Map<ResourceLocation, LootTable> tables = new HashMap<>();

    public LootTable m_278676_(ResourceLocation id) {
        return tables.computeIfAbsent(id, LootDataManager::load);
    }

    private static LootTable load(ResourceLocation id) {
        // Read from the classpath, not datapacks; never reloaded.
        String path = "data/" + id.m_135827_() + "/loot_tables/" + id.m_135815_() + ".json";
        LootTable table;
        try (InputStream in = LootDataManager.class.getClassLoader().getResourceAsStream(path)) {
            table = in == null ? new LootTable(null, List.of(), null)
                    : LootTable.fromJson(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        table.setLootTableId(id);
        return table;
    }
}
