// Stand-in for Minecraft's EntityLootSubProvider: only what Materials Reworked uses.
package net.minecraft.data.loot;

import java.util.*;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.registries.ForgeRegistries;

/** Entity tables, at ns:entities/name; only for known entity types. */
public abstract class EntityLootSubProvider implements LootTableSubProvider {
    private final Map<EntityType<?>, LootTable.Builder> map = new LinkedHashMap<>();

    protected EntityLootSubProvider(FeatureFlagSet enabledFeatures) {
    }

    public abstract void m_246942_();

    protected abstract Stream<EntityType<?>> getKnownEntityTypes();

    protected void m_245309_(EntityType<?> type, LootTable.Builder table) {
        map.put(type, table);
    }

    @Override
    public void m_245126_(BiConsumer<ResourceLocation, LootTable.Builder> output) {
        m_246942_();
        Set<EntityType<?>> known = getKnownEntityTypes().collect(Collectors.toSet());
        // Known types that lack a table pass unchecked; Minecraft throws for a known, enabled type
        // that can have a table but got none.
        map.forEach((type, table) -> {
            ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(type);
            if (!known.contains(type)) {
                throw new IllegalStateException("Loot table for unknown entity type " + key);
            }
            output.accept(new ResourceLocation(key.m_135827_(), "entities/" + key.m_135815_()), table);
        });
    }
}
