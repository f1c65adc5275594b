/*
 * Runs timed mob-wave trials around a block position, kept in a per-dimension registry keyed by
 * trial UUID. startTrial builds an ActiveTrial, stores it, spawns the first wave and registers the
 * instance on the Forge event bus so its tick, death, login and movement handlers run. endTrial
 * removes it, ends it, unregisters it and drops it from TrialSavedData. Each trial keeps a cube
 * reaching three blocks past its radius, the UUIDs of the mobs it spawned and of the players
 * counted as inside, and a boss bar showing remaining mobs and the wave countdown. Between waves a
 * 200-tick countdown runs; after the third wave no countdown is set, so the trial ends in success
 * through onEntityDeath, or in failure when the last counted player dies.
 */
package net.garravio.materialsreworked.block_trial_warp_monolith;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.garravio.materialsreworked.enemies.EntityRegistry;
import net.garravio.materialsreworked.enemies.NetherlingSkeleton;
import net.garravio.materialsreworked.enemies.WarpfulEnderman;
import net.garravio.materialsreworked.enemysummons.GlowSquidInkProjectile;
import net.garravio.materialsreworked.enemysummons.VisualBlockEntity;

import org.slf4j.Logger;

public class TrialManager {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Outer key is the dimension and inner key the trial id; startTrial, endTrial, getActiveTrials
     * and the static world hooks all read or change this one shared map.
     */
    static final Map<ResourceKey<Level>, Map<UUID, ActiveTrial>> DIMENSION_TRIALS = new HashMap<>();

    /**
     * Returns the live map itself, not a copy, so any change a caller makes alters the registry.
     */
    public static Map<ResourceKey<Level>, Map<UUID, ActiveTrial>> getDimensionTrials() {
        return DIMENSION_TRIALS;
    }

    /**
     * The trial is stored before start() spawns its first wave and is registered on the bus last,
     * so its listeners only receive events once its mobs exist. Each call creates a trial with a
     * fresh random UUID, so two calls for the same center give two overlapping trials.
     */
    public static void startTrial(Level level, BlockPos center, int radius) {
        ResourceKey<Level> dimension = level.m_46472_();
        // Creates the inner map on first use for this dimension so the get below never returns
        // null.
        DIMENSION_TRIALS.putIfAbsent(dimension, new HashMap<>());

        ActiveTrial trial = new ActiveTrial(level, center, radius);

        DIMENSION_TRIALS.get(dimension).put(trial.getTrialId(), trial);
        trial.start();
        MinecraftForge.EVENT_BUS.register(trial);
    }

    /**
     * Unknown dimension or id does nothing, so a second call for an already ended trial is
     * harmless; this matters because onServerTick, onEntityDeath and onPlayerDeath can each reach
     * this method.
     */
    public static void endTrial(ResourceKey<Level> dimension, UUID trialId, boolean success) {
        Map<UUID, ActiveTrial> trials = DIMENSION_TRIALS.get(dimension);
        if (trials != null) {
            ActiveTrial trial = trials.remove(trialId);
            if (trial != null) {
                trial.end(success);
                MinecraftForge.EVENT_BUS.unregister(trial);

                // Remove from persistent storage
                if (trial.level instanceof ServerLevel serverLevel) {
                    TrialSavedData.get(serverLevel).removeTrial(dimension, trialId);
                }
            }
        }
    }

    /**
     * An unknown dimension yields an empty collection; otherwise this is a view of the inner map's
     * values, so it reflects later endTrial removals.
     */
    public static Collection<ActiveTrial> getActiveTrials(ResourceKey<Level> dimension) {
        return DIMENSION_TRIALS.getOrDefault(dimension, Collections.emptyMap()).values();
    }

    public static class ActiveTrial {
        private final Level level;
        private final BlockPos center;

        private final int radius;
        /**
         * UUIDs of the mobs this trial spawned; many checks treat an empty set as no fight in
         * progress, which disables the walls in onPlayerMove and onEntityMove.
         */
        private final Set<UUID> trialEntities = new HashSet<>();
        /**
         * Players counted as inside; when a death empties this set, onPlayerDeath ends the trial
         * as a failure.
         */
        private final Set<UUID> playersInside = new HashSet<>();

        /**
         * Cube around center, three blocks wider than radius on every axis including height;
         * radius 10 gives center plus or minus 13.
         */
        private final AABB boundingBox;
        /**
         * Cleared by end(); updateBossBar and onEntityMove stop acting once it is false.
         */
        boolean isActive = true;
        private final UUID trialId;
        private final ResourceKey<Level> dimensionKey;

        private static final int TOTAL_WAVES = 3;

        /**
         * Ticks until the next wave; 0 means no countdown, because onServerTick only counts down
         * and spawns while this is positive.
         */
        int timeToNextWave = 0;
        /**
         * Waves already spawned; spawnWave raises it after spawning, so it is 1 right after
         * start().
         */
        int currentWave = 0;

        final ServerBossEvent bossEvent;

        public UUID getTrialId() { return trialId; }

        /**
         * Shared by the public constructor, which passes a random id, and by load, which passes
         * the saved id so the trial keeps its identity across saves.
         */
        private ActiveTrial(Level level, BlockPos center, int radius, UUID trialId) {
            this.level = level;
            this.center = center;
            this.radius = radius;
            this.trialId = trialId;
            this.dimensionKey = level.m_46472_();

            // Example: center (100, 64, -20) with radius 8 gives extendedRadius 11 and a box from
            // (89, 53, -31) to (111, 75, -9).
            int extendedRadius = radius + 3; // Extend bounding box by 3 blocks
            this.boundingBox = new AABB(
                    center.m_123341_() - extendedRadius, center.m_123342_() - extendedRadius, center.m_123343_() - extendedRadius,
                    center.m_123341_() + extendedRadius, center.m_123342_() + extendedRadius, center.m_123343_() + extendedRadius
            );

            // Seeds playersInside with the players of this level already in the box, so a trial
            // started with players present can fail through onPlayerDeath from its first tick.
            for (Player player : level.m_6907_()) {
                if (boundingBox.m_82390_(player.m_20182_()) && player.m_9236_().m_46472_() == dimensionKey) {
                    playersInside.add(player.m_20148_());
                }
            }

            this.bossEvent = new ServerBossEvent(
                    Component.m_237113_("Warped Ritual"),
                    BossEvent.BossBarColor.PURPLE,
                    BossEvent.BossBarOverlay.PROGRESS
            );
            this.bossEvent.m_8321_(true);
            this.bossEvent.m_7003_(true);
        }

        public ActiveTrial(Level level, BlockPos center, int radius) {
            this(level, center, radius, UUID.randomUUID());
        }

        /**
         * playersInside and isActive are not written; a loaded trial rebuilds playersInside from
         * player positions at construction and starts active.
         */
        public CompoundTag save() {
            CompoundTag tag = new CompoundTag();
            tag.m_128362_("TrialId", trialId);
            tag.m_128405_("CenterX", center.m_123341_());
            tag.m_128405_("CenterY", center.m_123342_());
            tag.m_128405_("CenterZ", center.m_123343_());
            tag.m_128405_("Radius", radius);
            tag.m_128405_("CurrentWave", currentWave);
            tag.m_128405_("TimeToNextWave", timeToNextWave);
            tag.m_128350_("BossProgress", bossEvent.m_142717_());
            tag.m_128379_("BossVisible", bossEvent.m_8323_());

            // Save entities
            ListTag entities = new ListTag();
            // Each UUID is written in the NbtUtils form that load reads back from a list of tag
            // type 11.
            trialEntities.forEach(uuid -> entities.add(NbtUtils.m_129226_(uuid)));
            tag.m_128365_("Entities", entities);

            return tag;
        }

        /**
         * Builds the trial through the private constructor with the saved id; this method neither
         * adds it to DIMENSION_TRIALS nor registers it on the event bus, so the caller must do
         * both for its handlers to run.
         */
        public static ActiveTrial load(CompoundTag tag, Level level) {
            BlockPos center = new BlockPos(
                    tag.m_128451_("CenterX"),
                    tag.m_128451_("CenterY"),
                    tag.m_128451_("CenterZ")
            );

            int radius = tag.m_128451_("Radius");
            UUID trialId = tag.m_128342_("TrialId");
            ActiveTrial trial = new ActiveTrial(level, center, radius, trialId);

            // A restored positive countdown resumes on the next server tick; a restored 0 means no
            // wave is pending, so only death events can move the trial forward.
            trial.currentWave = tag.m_128451_("CurrentWave");
            trial.timeToNextWave = tag.m_128451_("TimeToNextWave");
            trial.bossEvent.m_142711_(tag.m_128457_("BossProgress"));
            trial.bossEvent.m_8321_(tag.m_128471_("BossVisible"));

            // Load entities (tag type 11 = int array, how UUIDs are stored)
            ListTag entities = tag.m_128437_("Entities", 11);
            entities.forEach(nbt -> trial.trialEntities.add(NbtUtils.m_129233_(nbt)));

            return trial;
        }

        /**
         * Brings playersInside in line with box membership for every player of the level, adding
         * entrants and removing leavers; it does nothing on a client-side level.
         */
        public void checkPlayerPresence() {
            if (!level.f_46443_) {
                for (Player player : ((ServerLevel)level).m_6907_()) {
                    boolean isInside = boundingBox.m_82390_(player.m_20182_());
                    boolean wasInside = playersInside.contains(player.m_20148_());

                    if (isInside && !wasInside) {
                        // Player is now inside the area
                        playersInside.add(player.m_20148_());
                    } else if (!isInside && wasInside) {
                        // Player is no longer inside the area
                        playersInside.remove(player.m_20148_());
                    }
                }
            }
        }

        /**
         * Only adds: a respawned player outside the box keeps any existing entry, and the boss bar
         * is refreshed only when the player was added.
         */
        public void handlePlayerReconnect(Player player) {
            if (player.m_9236_().m_46472_() == dimensionKey && boundingBox.m_82390_(player.m_20182_())) {
                playersInside.add(player.m_20148_());
                updateBossBarPlayers();
            }
        }

        /**
         * Every registered trial receives every login, so the dimension check filters out players
         * of other dimensions before the presence resync and bar refresh.
         */
        @SubscribeEvent
        public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
            Player player = event.getEntity();
            if (player.m_9236_().m_46472_() == dimensionKey) {
                checkPlayerPresence();
                updateBossBarPlayers();

                boolean isInside = boundingBox.m_82390_(player.m_20182_());
                if (isInside && !trialEntities.isEmpty()) {
                    playersInside.add(player.m_20148_());
                }
            }
        }

        @SubscribeEvent
        public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
            handlePlayerReconnect(event.getEntity());
        }

        /**
         * The first wave of 6 mobs spawns at once and a 200-tick countdown to the second wave
         * starts right after.
         */
        public void start() {
            LOGGER.info("[TRIAL] Starting trial {} at {} (Radius {})", trialId, center, radius);
            spawnWave();
            scheduleNextWave(); // Start wave timer
        }

        private void scheduleNextWave() {
            if (currentWave < TOTAL_WAVES) {
                // Once three waves are out the timer is left at 0, which stops onServerTick from
                // spawning further waves.
                timeToNextWave = 200; // 10 seconds between waves
            }
        }

        /**
         * True only when no tracked UUID remains and no WarpfulEnderman at all, tagged or not, is
         * inside the box.
         */
        public boolean isComplete() {
            return trialEntities.isEmpty() &&
                    level.m_45976_(WarpfulEnderman.class, boundingBox).isEmpty();
        }

        public ResourceKey<Level> getDimensionKey() { return dimensionKey; }

        public BlockPos getCenter() { return center; }

        public int getRadius() { return radius; }

        private void spawnWave() {
            // First wave 6 mobs, later waves 3 each, so 6, 9 and 12 mobs have been spawned after
            // waves one to three, matching totalWarpful in updateBossBar.
            int mobCount = currentWave == 0 ? 6 : 3;
            Random random = new Random();

            for (int i = 0; i < mobCount; i++) {
                // Each mob triggers a full scan of the area, so the spawn point is drawn again for
                // every mob and two mobs may share a position.
                BlockPos spawnPos = findValidSpawnPosition(random);
                WarpfulEnderman mob = new WarpfulEnderman(EntityRegistry.WARPFULMAN.get(), this.level);
                mob.m_6034_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5);

                // Move entity back into the area if outside
                if (!boundingBox.m_82390_(mob.m_20182_())) {
                    Vec3 centerVec = new Vec3(center.m_123341_() + 0.5, center.m_123342_() + 0.5, center.m_123343_() + 0.5);
                    Vec3 newPos = centerVec.m_82549_(centerVec.m_82546_(mob.m_20182_()).m_82541_().m_82490_(radius - 2));
                    mob.m_6021_(newPos.f_82479_, newPos.f_82480_, newPos.f_82481_);
                }

                // The persistent tag is what isTrialRelatedEntity checks, so a mob is recognised
                // by tag even after trialEntities no longer holds its UUID.
                mob.getPersistentData().m_128362_("TrialEntity", trialId);
                this.trialEntities.add(mob.m_20148_());
                this.level.m_7967_(mob);
            }

            // Raised only after spawning, so updateBossBar's total already counts this wave.
            currentWave++;
            updateBossBar();
        }

        /**
         * Scans every column in the square of side 2 * radius + 1 except those with dx² + dz²
         * below 9 (dx 2, dz 2 gives 8 and is skipped; dx 3, dz 0 gives 9 and is kept), and every y
         * from box bottom to top. A platform must be one of the three listed blocks with the three
         * positions above it passing level.m_46859_; the spot one block up is returned, or the
         * block above center when nothing qualifies.
         */
        private BlockPos findValidSpawnPosition(Random random) {
            int minY = (int) Math.floor(boundingBox.f_82289_);
            int maxY = (int) Math.ceil(boundingBox.f_82292_);
            int towerRadiusSq = 9;
            int requiredSpace = 3;

            // Collect valid spawn positions
            List<BlockPos> validPositions = new ArrayList<>();
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    int x = center.m_123341_() + dx;
                    int z = center.m_123343_() + dz;

                    // Check tower radius and trial area
                    if (dx * dx + dz * dz < towerRadiusSq || !boundingBox.m_82393_(x, center.m_123342_(), z)) continue;

                    // Scan vertical range
                    for (int y = minY; y <= maxY; y++) {
                        BlockPos platform = new BlockPos(x, y, z);
                        BlockState below = level.m_8055_(platform);

                        // Check for valid platform
                        if (below.m_60713_(Blocks.f_50690_) || below.m_60713_(Blocks.f_50699_) || below.m_60713_(Blocks.f_50134_)) {
                            // Check airspace
                            boolean hasSpace = true;
                            for (int up = 1; up <= requiredSpace; up++) {
                                BlockPos above = platform.m_6630_(up);
                                if (!level.m_46859_(above)) {
                                    hasSpace = false;
                                    break;
                                }
                            }
                            if (hasSpace) {
                                validPositions.add(platform.m_6630_(1));
                            }
                        }
                    }
                }
            }

            // Return a random valid spawn point
            if (!validPositions.isEmpty()) {
                return validPositions.get(random.nextInt(validPositions.size()));
            }

            return center.m_7494_();
        }

        @SubscribeEvent
        public void onServerTick(TickEvent.ServerTickEvent event) {
            if (event.phase == TickEvent.Phase.END && !level.f_46443_) {
                if (timeToNextWave > 0) {
                    timeToNextWave--;
                    updateBossBar();
                    if (timeToNextWave <= 0) {
                        if (currentWave < TOTAL_WAVES) {
                            spawnWave();
                            scheduleNextWave();
                        } else {
                            TrialManager.endTrial(dimensionKey, trialId, true);
                        }
                    }
                }
                updateBossBarPlayers();
            }
        }

        /**
         * Counts only living, tagged WarpfulEndermen inside the box, so a tagged mob that leaves
         * the box drops out of the count.
         */
        private void updateBossBar() {
            if(!isActive) {
                return;
            }

            int remainingWarpful = (int) ((ServerLevel) level)
                    .m_45976_(WarpfulEnderman.class, boundingBox)
                    .stream()
                    .filter(e -> e.m_6084_() && isTrialRelatedEntity(e))
                    .count();

            // Total of all mobs spawned so far, so kills from earlier waves keep the bar below
            // full; currentWave is 0 only before the first spawn. Example: currentWave 2 gives
            // total 9; 4 alive with 140 ticks left shows "Warpfulmen: 4/9 | Next Wave: 7s" and
            // progress 4/9, about 0.44.
            int totalWarpful = currentWave == 0 ? 6 : 6 + ((currentWave - 1) * 3);
            String displayText = String.format("Warpfulmen: %d/%d",
                    remainingWarpful,
                    totalWarpful);

            if (timeToNextWave > 0) {
                displayText += String.format(" | Next Wave: %ds", timeToNextWave / 20);
            }

            bossEvent.m_6456_(Component.m_237113_(displayText));
            bossEvent.m_142711_(totalWarpful == 0 ? 0 : (float)remainingWarpful / totalWarpful);

            // Once all three waves are out and none remain, the same two boss-bar calls end() uses
            // take the bar down.
            if (remainingWarpful == 0 && currentWave >= TOTAL_WAVES) {
                bossEvent.m_7706_();
                bossEvent.m_8321_(false);
            }
        }

        /**
         * Shows the bar only to players inside the box and in the trial's dimension, adding or
         * removing each player only on a change; the casts rely on the level being a ServerLevel.
         */
        public void updateBossBarPlayers() {
            for (Player player : ((ServerLevel)level).m_6907_()) {
                boolean shouldSee = boundingBox.m_82390_(player.m_20182_())
                        && player.m_9236_().m_46472_() == dimensionKey;

                if (shouldSee && !bossEvent.m_8324_().contains(player)) {
                    bossEvent.m_6543_((ServerPlayer) player);
                } else if (!shouldSee && bossEvent.m_8324_().contains(player)) {
                    bossEvent.m_6539_((ServerPlayer) player);
                }
            }
        }

        /**
         * VisualBlockEntity instances in the box are discarded whatever the outcome; on failure
         * tracked mobs are discarded too, while on success surviving mobs stay in the world but
         * are no longer tracked.
         */
        public void end(boolean success) {
            if(level instanceof ServerLevel serverLevel) {
                List<VisualBlockEntity> visuals = serverLevel.m_45976_(VisualBlockEntity.class, this.boundingBox);

                for (VisualBlockEntity visual : visuals) {
                    visual.m_146870_();
                }
            }

            isActive = false;

            bossEvent.m_7706_();
            bossEvent.m_8321_(false);

            if(!success) {
                trialEntities.forEach(id -> {
                    // Looks each mob up by UUID; a null result is skipped, so unloaded mobs are
                    // not discarded.
                    Entity entity = ((ServerLevel)level).m_8791_(id);
                    if(entity != null) entity.m_142687_(Entity.RemovalReason.DISCARDED);
                });
            }
            trialEntities.clear();
            MinecraftForge.EVENT_BUS.unregister(this);
            playersInside.clear();
            this.bossEvent.m_8321_(false);
        }

        /**
         * Clamps a point into the box shrunk by half a block on every side; with minX 89 and maxX
         * 111 an x of 120 becomes 110.5.
         */
        private Vec3 clampToBoundary(Vec3 pos) {
            double minX = boundingBox.f_82288_ + 0.5;
            double maxX = boundingBox.f_82291_ - 0.5;
            double minY = boundingBox.f_82289_ + 0.5;
            double maxY = boundingBox.f_82292_ - 0.5;
            double minZ = boundingBox.f_82290_ + 0.5;
            double maxZ = boundingBox.f_82293_ - 0.5;

            return new Vec3(
                    Mth.m_14008_(pos.f_82479_, minX, maxX),
                    Mth.m_14008_(pos.f_82480_, minY, maxY),
                    Mth.m_14008_(pos.f_82481_, minZ, maxZ)
            );
        }

        /**
         * Every death in the trial's dimension is removed from trialEntities; only tagged
         * WarpfulEnderman deaths refresh the bar and may end the trial, and success needs all
         * three waves spawned.
         */
        @SubscribeEvent
        public void onEntityDeath(LivingDeathEvent event) {
            if(event.getEntity().m_9236_().m_5776_()) return;

            if (event.getEntity().m_9236_().m_46472_() != dimensionKey) {
                return;
            }

            Entity entity = event.getEntity();

            trialEntities.remove(entity.m_20148_());
            if (entity instanceof WarpfulEnderman && isTrialRelatedEntity(entity)) {
                updateBossBar();

                boolean anyAlive = ((ServerLevel)level)
                        .m_45976_(WarpfulEnderman.class, boundingBox)
                        .stream()
                        .anyMatch(e -> e.m_6084_() && isTrialRelatedEntity(e));

                if (!anyAlive && currentWave >= TOTAL_WAVES) {
                    TrialManager.endTrial(dimensionKey, trialId, true);
                }
            }
        }

        /**
         * Static handler: on a server level load, TrialSavedData puts the level's saved trials
         * back into the manager.
         */
        @SubscribeEvent
        public static void onWorldLoad(LevelEvent.Load event) {
            if (event.getLevel() instanceof ServerLevel level) {
                TrialSavedData data = TrialSavedData.get(level);
                data.loadTrialsIntoManager(level);
            }
        }

        /**
         * Static handler: on a server level save, every active trial of the level's dimension is
         * written into its TrialSavedData.
         */
        @SubscribeEvent
        public static void onWorldSave(LevelEvent.Save event) {
            if (event.getLevel() instanceof ServerLevel level) {
                TrialSavedData data = TrialSavedData.get(level);
                getActiveTrials(level.m_46472_()).forEach(trial -> {
                    data.storeTrial(level.m_46472_(), trial);
                });
            }
        }

        /**
         * Only players counted inside matter; the trial fails when the last of them dies, and a
         * player who entered while blocked by the wall was never counted.
         */
        @SubscribeEvent
        public void onPlayerDeath(LivingDeathEvent event) {
            if (event.getEntity() instanceof Player player &&
                    playersInside.contains(player.m_20148_())) {

                playersInside.remove(player.m_20148_());

                if (playersInside.isEmpty()) {
                    TrialManager.endTrial(dimensionKey, trialId, false);
                    trialEntities.forEach(id -> {
                        Entity e = ((ServerLevel)level).m_8791_(id);
                        if (e != null) e.m_142687_(Entity.RemovalReason.DISCARDED);
                    });
                    trialEntities.clear();
                }
            }
        }

        /**
         * At each level tick end in the trial's dimension, tagged entities outside the box are
         * pulled in and untagged ones inside are pushed out, but only while the trial is active
         * and has tracked mobs. Players are left to onPlayerMove, and projectiles,
         * NetherlingSkeletons, visuals and dropped items are exempt.
         */
        @SubscribeEvent
        public void onEntityMove(TickEvent.LevelTickEvent event) {
            if (event.phase == TickEvent.Phase.END) {
                if (event.level.m_5776_() || event.level.m_46472_() != dimensionKey) {
                    return;
                }

                // Moves happen after the scan finishes, so teleports are not made while the
                // level's entity list is being iterated.
                List<Entity> toTeleport = new ArrayList<>();
                for (Entity entity : ((ServerLevel)event.level).m_8583_()) {
                    if (entity instanceof Player) continue;

                    boolean isTrialEntity = isTrialRelatedEntity(entity);
                    boolean isInside = boundingBox.m_82390_(entity.m_20182_());

                    // Skip inactive trials or entities
                    if (!isActive || trialEntities.isEmpty() ||
                            entity instanceof Projectile ||
                            entity instanceof NetherlingSkeleton ||
                            entity instanceof VisualBlockEntity ||
                            entity instanceof ItemEntity ){
                        continue;
                    }

                    if ((isTrialEntity && !isInside) || (!isTrialEntity && isInside)) {
                        toTeleport.add(entity);
                    }
                }

                for (Entity entity : toTeleport) {
                    boolean isTrialEntity = isTrialRelatedEntity(entity);
                    pushToBoundary(entity, isTrialEntity);
                }
            }
        }

        /**
         * An entity belongs here only if its TrialEntity UUID equals this trial's id; mobs of
         * another trial count as outsiders and get pushed out of this box.
         */
        private boolean isTrialRelatedEntity(Entity entity) {
            return entity.getPersistentData().m_128441_("TrialEntity") &&
                    entity.getPersistentData().m_128342_("TrialEntity").equals(trialId);
        }

        /**
         * Applies onEntityMove's rules to one entity whose tag and position are already known.
         */
        private void handleEntityMovement(Entity entity, boolean isTrialEntity, boolean isInside) {
            if (!isActive || trialEntities.isEmpty()) return;

            // Existing exclusion checks
            if (entity instanceof Projectile ||
                    entity instanceof NetherlingSkeleton ||
                    entity instanceof VisualBlockEntity ||
                    entity instanceof ItemEntity) {
                return;
            }

            // Handle boundary violations
            if (isTrialEntity && !isInside) {
                pushToBoundary(entity, true);
            } else if (!isTrialEntity && isInside) {
                pushToBoundary(entity, false);
            }
        }

        /**
         * Places the entity along the center-to-entity direction at radius - 1 for trial mobs
         * (inside) or radius + 4 for others (outside); only x and z of that point are used.
         * Example: center (0, 64, 0), entity at (20.5, 64.5, 0.5), radius 10, trial mob: direction
         * (1, 0, 0), point x 9.5, floored to 9, final x 9.5. Velocity is zeroed so the entity does
         * not slide back at once.
         */
        private void pushToBoundary(Entity entity, boolean isTrialEntity) {
            // Skip if removed or dead
            if (entity.m_213877_() || !entity.m_6084_()) return;

            // Skip visual-only entities and VFX
            if (entity instanceof VisualBlockEntity ||
                    entity instanceof GlowSquidInkProjectile) {
                return;
            }

            Vec3 centerVec = new Vec3(center.m_123341_() + 0.5, center.m_123342_() + 0.5, center.m_123343_() + 0.5);
            Vec3 entityPos = entity.m_20182_();
            Vec3 direction = entityPos.m_82546_(centerVec).m_82541_();

            double pushDistance = isTrialEntity ? (radius - 1.0) : (radius + 4.0);
            Vec3 newPos = centerVec.m_82549_(direction.m_82490_(pushDistance));

            // Get the safe Y position
            int targetX = Mth.m_14107_(newPos.f_82479_);
            int targetZ = Mth.m_14107_(newPos.f_82481_);
            int platformY = center.m_123342_();

            // Block just below the platform level
            BlockPos platformPos = new BlockPos(targetX, platformY - 1, targetZ);
            // Y starts at the center's level when the block below that level is solid, otherwise
            // at the heightmap surface of the target column.
            int surfaceY = level.m_6924_(Heightmap.Types.WORLD_SURFACE, targetX, targetZ);

            // Use the platform level if it has a solid floor, otherwise the surface
            int safeY = platformY;

            if(!level.m_8055_(platformPos).m_280296_()) {
                safeY = surfaceY;
            }

            // Move up until the position is free
            int finalY = safeY;
            // Climbs until an empty block is found, but stops one below the level's height limit
            // even if that block is not empty.
            while (finalY < level.m_151558_() - 1 && !level.m_46859_(new BlockPos(targetX, finalY, targetZ))) {
                finalY++;
            }

            entity.m_6021_(targetX + 0.5, finalY, targetZ + 0.5);
            entity.m_20256_(Vec3.f_82478_);
            entity.f_19864_ = true;
        }

        /**
         * Players entering during a fight are thrown out; entering otherwise just counts them.
         * Counted players leaving during a fight are pulled back; leaving otherwise uncounts them.
         */
        @SubscribeEvent
        public void onPlayerMove(TickEvent.PlayerTickEvent event) {
            if (event.phase == TickEvent.Phase.END) {
                Player player = event.player;
                if (player.m_9236_().m_5776_()) return;

                if (player.m_9236_().m_46472_() != dimensionKey) {
                    return;
                }

                boolean wasInside = playersInside.contains(player.m_20148_());
                boolean isInside = boundingBox.m_82390_(player.m_20182_());

                // Player entering protected area
                if (!wasInside && isInside) {
                    // Dividing by the largest direction component puts the player exactly radius +
                    // 4 along that axis, one block past the box. Example: radius 8, direction
                    // (0.6, 0, 0.8): 12 / 0.8 = 15, offset (9, 0, 12), and 12 exceeds the box's
                    // 11.
                    if (!trialEntities.isEmpty()) {
                        // Calculate center point vector
                        Vec3 center = new Vec3(this.center.m_123341_() + 0.5,
                                this.center.m_123342_() + 0.5,
                                this.center.m_123343_() + 0.5);

                        // Get current position vector
                        Vec3 playerPos = player.m_20182_();

                        // Calculate direction vector from center to player
                        Vec3 direction = playerPos.m_82546_(center).m_82541_();

                        // Set target distance (just past the area, which reaches 3 blocks beyond the radius on each axis)
                        double pushDistance = (radius + 4.0) / Math.max(Math.abs(direction.f_82479_),
                                Math.max(Math.abs(direction.f_82480_), Math.abs(direction.f_82481_)));

                        // Calculate new position
                        Vec3 newPos = center.m_82549_(direction.m_82490_(pushDistance));

                        // Forcefully move player
                        player.m_6021_(newPos.f_82479_, newPos.f_82480_, newPos.f_82481_);
                        player.m_5661_(
                                Component.m_237113_("The Wall's spell keeps souls from passing"),
                                true
                        );
                    } else {
                        // No tracked mobs means no wall, so the player simply becomes counted.
                        playersInside.add(player.m_20148_());
                    }
                }

                // Player exiting protected area
                if (wasInside && !isInside) {
                    // Pulled to radius - 0.5 from the center's mid point along the full 3D
                    // direction; with radius 8, a player leaving at offset (11.2, 0, 0) lands at
                    // offset (7.5, 0, 0), and one leaving upward lands above the center.
                    if (!trialEntities.isEmpty()) {
                        // Calculate center point vector
                        Vec3 center = new Vec3(this.center.m_123341_() + 0.5,
                                this.center.m_123342_() + 0.5,
                                this.center.m_123343_() + 0.5);

                        // Get current position vector
                        Vec3 playerPos = player.m_20182_();

                        // Calculate direction vector from center to player
                        Vec3 direction = playerPos.m_82546_(center).m_82541_();

                        // Set target distance (radius - 0.5, just inside the area)
                        double pushDistance = radius - 0.5;

                        // Calculate new position
                        Vec3 newPos = center.m_82549_(direction.m_82490_(pushDistance));

                        // Forcefully move player
                        player.m_6021_(newPos.f_82479_, newPos.f_82480_, newPos.f_82481_);
                        player.m_5661_(
                                Component.m_237113_("The Ritual pushes all living souls back in"),
                                true
                        );
                    } else {
                        // No tracked mobs means no wall, so the leaving player is no longer
                        // counted.
                        playersInside.remove(player.m_20148_());
                    }
                }
            }
        }
    }
}
