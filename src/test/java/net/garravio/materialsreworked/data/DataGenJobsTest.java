/*
 * Runs DataGen.main into a temporary directory and compares every file it writes, as UTF-8 text,
 * with the classpath resource at the same relative path. It also checks that each listed folder or
 * file is produced. Every loot table must parse and serialize back to the same JSON, with its own
 * id as random_sequence, and every recipe result must name a registered item.
 */
package net.garravio.materialsreworked.data;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import host.DataGen;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataGenJobsTest {
    @Test
    void runDataWritesWhatIsCommittedAndItReadsBack(@TempDir Path out) throws Exception {
        DataGen.main(new String[] {out.toString()});
        List<Path> files;
        try (Stream<Path> walk = Files.walk(out)) {
            files = walk.filter(Files::isRegularFile).toList();
        }
        for (String dir : List.of("data/materialsreworked/recipes", "data/materialsreworked/loot_tables/blocks",
                "data/materialsreworked/loot_tables/entities", "assets/materialsreworked/blockstates", "assets/materialsreworked/models/block",
                "assets/materialsreworked/models/item", "assets/materialsreworked/lang/en_us.json", "data/minecraft/tags/blocks",
                "data/forge/loot_modifiers/global_loot_modifiers.json", "data/materialsreworked/loot_modifiers/soul_flame_drop.json",
                "data/materialsreworked/worldgen/configured_feature/warped_monolith.json")) {
            // Path.startsWith compares whole name elements, so each entry is either a folder that
            // must hold at least one file or a single file that must exist.
            assertTrue(files.stream().anyMatch(f -> f.startsWith(out.resolve(dir))), dir);
        }
        for (Path f : files) {
            // Backslashes become slashes so that the relative path also works as a classpath
            // resource name on Windows.
            String name = out.relativize(f).toString().replace('\\', '/');
            try (InputStream committed = getClass().getClassLoader().getResourceAsStream(name)) {
                assertNotNull(committed, name + " is not committed");
                // Both sides are compared as full strings, so any change in whitespace or key
                // order between the generated and committed files fails.
                assertEquals(new String(committed.readAllBytes(), StandardCharsets.UTF_8), Files.readString(f), name);
            }
            JsonElement json = JsonParser.parseString(Files.readString(f));
            if (name.contains("/loot_tables/")) {
                // A round trip through LootTable.fromJson and toJson must reproduce the compact
                // JSON text exactly.
                assertEquals(json.toString(), LootTable.fromJson(json.getAsJsonObject()).toJson().toString(), name);
                assertEquals(name.replaceFirst("data/(\\w+)/loot_tables/(.+)\\.json", "$1:$2"),
                        json.getAsJsonObject().get("random_sequence").getAsString(), name + ": its own id as its random sequence");
            } else if (name.startsWith("data/materialsreworked/recipes/")) {
                JsonObject recipe = json.getAsJsonObject();
                JsonElement r = recipe.get("result");
                // A result is either an object with an item field or a plain id string.
                String result = r.isJsonObject() ? r.getAsJsonObject().get("item").getAsString() : r.getAsString();
                assertTrue(ForgeRegistries.ITEMS.containsKey(new ResourceLocation(result)), name + " makes " + result);
            }
        }
    }
}
