/*
 * Keeps a static map from chest positions to dimension keys, shared by all levels, and uses Forge
 * event hooks to show and prune those entries. registerBoundChest adds or replaces entries. Once
 * every 20 game ticks per server level, the tick handler walks the entries for that level's
 * dimension, drops any whose block is no longer a ChestBlock, and spawns particles over the rest.
 * The break handler removes an entry early when a chest at that position breaks in the stored
 * dimension.
 */
package net.garravio.materialsreworked.item;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "materialsreworked")
public class WarpedBundleEvents {

    // Static map to store bound chests (position -> dimension)
    private static final Map<BlockPos, ResourceKey<Level>> BOUND_CHESTS = new HashMap<>();

    @SubscribeEvent
    public static void onWorldTick(TickEvent.LevelTickEvent event) {
        // Work happens only in the END phase and when m_5776_() is false. Every level fires this
        // handler, so each call touches only the entries whose value matches its own dimension.
        if (event.phase == TickEvent.Phase.END && !event.level.m_5776_()) {
            if (event.level instanceof ServerLevel serverLevel) {
                // Check bound chests every second (20 ticks)
                if (serverLevel.m_46467_() % 20 == 0) {
                    // Use an explicit iterator so entries can be removed while iterating
                    Iterator<Map.Entry<BlockPos, ResourceKey<Level>>> iterator = BOUND_CHESTS.entrySet().iterator();

                    while (iterator.hasNext()) {
                        Map.Entry<BlockPos, ResourceKey<Level>> entry = iterator.next();

                        // Only check chests in the current dimension
                        if (entry.getValue().equals(serverLevel.m_46472_())) {
                            BlockPos chestPos = entry.getKey();

                            // Check if the chest still exists
                            if (!(serverLevel.m_8055_(chestPos).m_60734_() instanceof ChestBlock)) {
                                // The chest check runs before the particle call, so a vanished
                                // chest gets no particles on its final pass.
                                iterator.remove();
                                continue;
                            }

                            // Spawn particles at the chest position
                            serverLevel.m_8767_(
                                    ParticleTypes.f_123760_,
                                    chestPos.m_123341_() + 0.5,
                                    chestPos.m_123342_() + 0.5,
                                    chestPos.m_123343_() + 0.5,
                                    3, // Number of particles
                                    0.3, 0.3, 0.3, // Spread
                                    0.01 // Speed
                            );
                        }
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // Remove bound chests from map when they're broken
        BlockPos pos = event.getPos();
        if (event.getLevel() instanceof Level level) {
            // Removes the entry only when the block is still a ChestBlock and the stored dimension
            // matches this level's. For an unregistered position, get returns null, equals is
            // false and the map is unchanged.
            if (level.m_8055_(pos).m_60734_() instanceof ChestBlock &&
                    level.m_46472_().equals(BOUND_CHESTS.get(pos))) {
                BOUND_CHESTS.remove(pos);
            }
        }
    }

    /**
     * Entries are keyed by position alone, so registering the same coordinates in another
     * dimension replaces the earlier dimension rather than adding a second entry.
     */
    public static void registerBoundChest(BlockPos pos, ResourceKey<Level> dimension) {
        BOUND_CHESTS.put(pos, dimension);
    }
}
