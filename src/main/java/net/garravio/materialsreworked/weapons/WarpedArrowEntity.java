/*
 * Arrow that, on hitting a non-player living entity on the server, snapshots the target's type,
 * NBT, position, health and dimension, removes it, and schedules it to reappear
 * INTERMISSION_DURATION server ticks later. Pending returns sit in the static WARPED_ENTITIES map
 * keyed by UUID, shared by all arrows and levels and held only in memory. The nested tick handler,
 * subscribed to the Forge bus the first time any arrow is constructed, scans that map at the end
 * of each server tick and respawns due entries at a spot picked by findSafePosition.
 */
package net.garravio.materialsreworked.weapons;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.garravio.materialsreworked.MaterialsReworked;
import net.garravio.materialsreworked.item.ItemModifier;

public class WarpedArrowEntity extends AbstractArrow {
    /**
     * 160 ticks, which is 8 seconds at the standard 20 ticks per second.
     */
    private static final int INTERMISSION_DURATION = 160;

    /**
     * A concurrent map lets the tick handler remove entries through its iterator while hits may
     * add new ones.
     */
    private static final Map<UUID, WarpInfo> WARPED_ENTITIES = new ConcurrentHashMap<>();
    /**
     * Never reset, so once set the handler stays subscribed for the rest of the process.
     */
    private static boolean tickHandlerRegistered = false;

    /**
     * Used by the entity type's factory, for example when an arrow is loaded or created without a
     * shooter.
     */
    public WarpedArrowEntity(EntityType<? extends WarpedArrowEntity> entityType, Level level) {
        super(entityType, level);
        // Make sure the tick handler is registered once an arrow exists
        registerTickHandler();
    }

    /**
     * Used when the item fires the arrow; the shooter becomes its owner.
     */
    public WarpedArrowEntity(Level level, LivingEntity shooter) {
        super(ModEntities.WARPED_ARROW.get(), shooter, level);
        // Make sure the tick handler is registered once an arrow exists
        registerTickHandler();
    }

    // Register the tick handler only once
    private static void registerTickHandler() {
        if (!tickHandlerRegistered) {
            MinecraftForge.EVENT_BUS.register(WarpedArrowTickHandler.class);
            tickHandlerRegistered = true;
            MaterialsReworked.LOGGER.info("Registered WarpedArrowTickHandler");
        }
    }

    /**
     * Picking the arrow back up yields one WARPED_ARROW item.
     */
    protected ItemStack m_7941_() {
        return new ItemStack(ItemModifier.WARPED_ARROW.get());
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        // Normal arrow damage is applied first, so a target killed by that damage is caught by the
        // dying check below and is not warped.
        super.m_5790_(result);

        // Warping only happens on the logical server, where the map and tick handler are used.
        if (m_9236_().f_46443_) return;

        if (result.m_82443_() instanceof LivingEntity livingEntity) {
            // Players are never warped, and dead or dying targets are left alone.
            if (livingEntity instanceof Player || livingEntity.m_21224_()) {
                return;
            }

            // Captured before removal; health is kept apart from the NBT because it is reapplied
            // after the NBT load on return.
            EntityType<?> entityType = livingEntity.m_6095_();
            Vec3 position = livingEntity.m_20182_();
            float health = livingEntity.m_21223_();
            UUID entityId = livingEntity.m_20148_();

            if (m_9236_() instanceof ServerLevel serverLevel) {
                // 50 particles centered at the target's mid-height, spread 0.5 on each axis with
                // speed 0.5.
                serverLevel.m_8767_(ParticleTypes.f_123760_,
                        livingEntity.m_20185_(), livingEntity.m_20186_() + livingEntity.m_20206_() / 2,
                        livingEntity.m_20189_(), 50, 0.5, 0.5, 0.5, 0.5);
            }

            m_9236_().m_6263_(null, livingEntity.m_20185_(), livingEntity.m_20186_(), livingEntity.m_20189_(),
                    SoundEvents.f_11852_, SoundSource.NEUTRAL, 1.0F, 1.0F);

            // Return time is measured in absolute server ticks
            MinecraftServer server = m_9236_().m_7654_();
            // Returning here happens before the target is discarded, so it stays in the world
            // unwarped.
            if (server == null) {
                MaterialsReworked.LOGGER.error("Server is null when trying to warp entity");
                return;
            }

            long currentTick = server.m_129921_();
            // Example: a hit at server tick 1000 stores a return tick of 1160.
            long returnTick = currentTick + INTERMISSION_DURATION;

            // Store the warp info with the absolute return time
            WARPED_ENTITIES.put(entityId, new WarpInfo(entityType, livingEntity.m_20240_(new CompoundTag()), position, health, m_9236_().m_46472_(), returnTick));

            // Remove the entity from the world
            livingEntity.m_146870_();

            MaterialsReworked.LOGGER.info("Entity {} warped away for {} ticks, current tick: {}, will return at tick: {}",
                    EntityType.m_20613_(entityType),
                    INTERMISSION_DURATION, currentTick, returnTick);
        }
    }

    public static class WarpedArrowTickHandler {
        @SubscribeEvent
        public static void onServerTick(TickEvent.ServerTickEvent event) {
            // Only the END phase is handled, so each server tick is checked once.
            if (event.phase == TickEvent.Phase.END) {
                MinecraftServer server = event.getServer();
                if (server == null) return;

                long currentTick = server.m_129921_();

                // Skip checking if no entities are waiting to return
                if (WARPED_ENTITIES.isEmpty()) return;

                // Log periodically to show the tick handler is running
                if (currentTick % 20 == 0) { // Log every second (20 ticks)
                    MaterialsReworked.LOGGER.debug("Tick handler checking at tick {}, entities in warp: {}",
                            currentTick, WARPED_ENTITIES.size());
                }

                // Use an iterator to safely remove entries during iteration
                Iterator<Map.Entry<UUID, WarpInfo>> it = WARPED_ENTITIES.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<UUID, WarpInfo> entry = it.next();
                    UUID entityId = entry.getKey();
                    WarpInfo info = entry.getValue();

                    // Comparing with >= means an entry whose exact tick was passed still returns
                    // on the next check. The entry is removed before respawning, so a failed
                    // respawn is not retried.
                    if (currentTick >= info.returnTime) {
                        MaterialsReworked.LOGGER.info("Returning entity at tick {} (return tick was {})",
                                currentTick, info.returnTime);
                        it.remove();
                        returnEntity(server, entityId, info);
                    }
                }
            }
        }

        private static void returnEntity(MinecraftServer server, UUID entityId, WarpInfo info) {
            // The saved dimension key is resolved against the running server; if that level is
            // unavailable, the entry has already been removed and the entity is not restored.
            ServerLevel level = server.m_129880_(info.dimension);
            if (level == null) {
                MaterialsReworked.LOGGER.error("Could not find level for dimension {}", info.dimension);
                return;
            }

            // Chosen before the entity exists, so the search tests only block cells around the
            // point and not the entity's own size.
            Vec3 safePos = findSafePosition(level, info.position);

            try {
                // A fresh entity of the saved type; the saved NBT then overwrites its state,
                // including its UUID, before position and health are set again.
                Entity entity = info.entityType.m_20615_(level);

                if (entity == null) {
                    MaterialsReworked.LOGGER.error("Failed to create entity of type {}", EntityType.m_20613_(info.entityType));
                    return;
                }

                entity.m_20258_(info.data);
                // Set after the NBT load, which restores the old coordinates, so the safe position
                // wins.
                entity.m_6034_(safePos.f_82479_, safePos.f_82480_, safePos.f_82481_);

                if (entity instanceof LivingEntity livingEntity) {
                    livingEntity.m_21153_(info.health);
                }

                level.m_8767_(ParticleTypes.f_123789_,
                        safePos.f_82479_, safePos.f_82480_ + entity.m_20206_() / 2.0F, safePos.f_82481_,
                        50, 0.5, 0.5, 0.5, 0.5);

                level.m_6263_(null, safePos.f_82479_, safePos.f_82480_, safePos.f_82481_,
                        SoundEvents.f_11852_, SoundSource.NEUTRAL, 1.0F, 1.0F);

                // Particles and sound have already played even if adding the entity to the world
                // reports failure; success is only logged.
                boolean success = level.m_7967_(entity);

                MaterialsReworked.LOGGER.info("Entity {} returned at position {}, success: {}",
                        EntityType.m_20613_(info.entityType), safePos, success);
            } catch (Exception e) {
                // Exceptions from creating, loading or adding the entity are logged here rather
                // than propagating into the server tick loop.
                MaterialsReworked.LOGGER.error("Error returning entity", e);
            }
        }
    }

    private static Vec3 findSafePosition(Level level, Vec3 originalPos) {
        if (isSafePosition(level, originalPos)) {
            return originalPos;
        }

        // Each radius scans its whole cube, including cells already tested at smaller radii, in
        // order of y from lowest, then x, then z. Lower offsets are therefore preferred; radius 1
        // tests 27 offsets and radius 5 tests 1331.
        for (int radius = 1; radius <= 5; radius++) {
            for (int y = -radius; y <= radius; y++) {
                for (int x = -radius; x <= radius; x++) {
                    for (int z = -radius; z <= radius; z++) {
                        Vec3 testPos = originalPos.m_82520_(x, y, z);
                        if (isSafePosition(level, testPos)) {
                            return testPos;
                        }
                    }
                }
            }
        }

        // Fallback when nothing in the 11 by 11 by 11 cube qualifies: 5 blocks straight up,
        // returned without being checked.
        return originalPos.m_82520_(0, 5, 0);
    }

    private static boolean isSafePosition(Level level, Vec3 pos) {
        // Safe means the cell containing pos and the cell above it have empty collision shapes,
        // while the cell below does not, giving two-high open space with a floor. Example: at y
        // 64.3 blocks 64 and 65 must be open and block 63 must be solid.
        BlockPos blockPos = BlockPos.m_274446_(pos);
        return level.m_8055_(blockPos).m_60812_(level, blockPos).m_83281_() &&
                level.m_8055_(blockPos.m_7494_()).m_60812_(level, blockPos.m_7494_()).m_83281_() &&
                !level.m_8055_(blockPos.m_7495_()).m_60812_(level, blockPos.m_7495_()).m_83281_();
    }

    /**
     * Immutable snapshot holding what is needed to rebuild a warped entity; returnTime is compared
     * against the server's tick count.
     */
    private static class WarpInfo {
        private final EntityType<?> entityType;
        private final CompoundTag data;
        private final Vec3 position;
        private final float health;
        private final ResourceKey<Level> dimension;
        private final long returnTime; // Absolute server tick when entity should return

        public WarpInfo(EntityType<?> entityType, CompoundTag data, Vec3 position, float health, ResourceKey<Level> dimension, long returnTime) {
            this.entityType = entityType;
            this.data = data;
            this.position = position;
            this.health = health;
            this.dimension = dimension;
            this.returnTime = returnTime;
        }
    }
}
