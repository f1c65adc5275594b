// Stand-in for Minecraft's LootTableProvider: only what Materials Reworked uses.
package net.minecraft.data.loot;

import java.util.*;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;
import net.minecraft.data.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

/** Writes the sub-providers' tables to data/ns/loot_tables/path.json, each with its own id as its random sequence. */
public class LootTableProvider implements DataProvider {
    private final PackOutput.PathProvider pathProvider;
    private final Set<ResourceLocation> requiredTables;
    private final List<SubProviderEntry> subProviders;

    public LootTableProvider(PackOutput output, Set<ResourceLocation> requiredTables, List<SubProviderEntry> subProviders) {
        this.pathProvider = output.m_245269_(PackOutput.Target.DATA_PACK, "loot_tables");
        this.requiredTables = requiredTables;
        this.subProviders = subProviders;
    }

    @Override
    public CompletableFuture<?> m_213708_(CachedOutput output) {
        Map<ResourceLocation, LootTable> tables = new LinkedHashMap<>();
        for (SubProviderEntry entry : subProviders) {
            entry.provider().get().m_245126_((id, builder) -> {
                if (tables.put(id, builder.m_79165_(entry.paramSet()).setRandomSequence(id).m_79167_()) != null) {
                    throw new IllegalStateException("Duplicate loot table " + id);
                }
            });
        }
        // Only the required ids are checked; Minecraft also validates each table against its
        // parameter set and references, and fails on any problem.
        for (ResourceLocation id : requiredTables) {
            if (!tables.containsKey(id)) {
                throw new IllegalStateException("Missing built-in loot table " + id);
            }
        }
        List<CompletableFuture<?>> writes = new ArrayList<>();
        tables.forEach((id, table) -> writes.add(DataProvider.m_253162_(output, table.toJson(), pathProvider.m_245731_(id))));
        return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
    }

    @Override
    public String m_6055_() {
        return "Loot Tables";
    }

    public record SubProviderEntry(Supplier<LootTableSubProvider> provider, LootContextParamSet paramSet) {
    }
}
