// Stand-in for Forge's SpawnPlacementRegisterEvent: only what Materials Reworked uses.
package net.minecraftforge.event.entity;

import java.util.Map;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.Event;

/** Fills the map the launcher passes in; natural spawning reads the placement of a type from it. */
public class SpawnPlacementRegisterEvent extends Event {
    private final Map<EntityType<?>, MergedSpawnPredicate<?>> map;

    public SpawnPlacementRegisterEvent(Map<EntityType<?>, MergedSpawnPredicate<?>> map) {
        this.map = map;
    }

    public <T extends Entity> void register(EntityType<T> entityType, SpawnPlacements.Type placementType,
            Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        // Operation is ignored; each call replaces, as Forge's REPLACE does.
        map.put(entityType, new MergedSpawnPredicate<>(placementType, heightmap, predicate));
    }

    public record MergedSpawnPredicate<T extends Entity>(SpawnPlacements.Type placementType, Heightmap.Types heightmap,
            SpawnPlacements.SpawnPredicate<T> predicate) {
    }

    public enum Operation {
        REPLACE
    }
}
