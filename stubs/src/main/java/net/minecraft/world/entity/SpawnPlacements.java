// Stand-in for Minecraft's SpawnPlacements: only what Materials Reworked uses.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

/** Spawn rules by entity type, as SpawnPlacementRegisterEvent registers them. */
public class SpawnPlacements {
    private static final Map<EntityType<?>, Data> DATA = new HashMap<>();

    public static <T extends Entity> void m_21754_(EntityType<T> type, Type placement, Heightmap.Types heightmap, SpawnPredicate<T> predicate) {
        // A second registration replaces the first here; Minecraft throws on a duplicate type.
        DATA.put(type, new Data(placement, heightmap, predicate));
    }

    /** Whether a mob of this type may spawn at pos; types without rules may. */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> boolean m_217074_(EntityType<T> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        Data data = DATA.get(type);
        return data == null || ((SpawnPredicate<T>) data.predicate).m_217080_(type, level, reason, pos, random);
    }

    private record Data(Type placement, Heightmap.Types heightmap, SpawnPredicate<?> predicate) {}

    public enum Type { ON_GROUND, NO_RESTRICTIONS }

    @FunctionalInterface
    public interface SpawnPredicate<T extends Entity> {
        boolean m_217080_(EntityType<T> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random);
    }
}
