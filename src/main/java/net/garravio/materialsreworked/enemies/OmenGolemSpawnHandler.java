package net.garravio.materialsreworked.enemies;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Every 200 server ticks, each overworld player at XP level 15 or above rolls a spawn chance. It
 * rises from 1.5% to 9% over 12 twenty-minute spans of real time since their last recorded death
 * or login.
 */
@Mod.EventBusSubscriber(modid = "materialsreworked")
public class OmenGolemSpawnHandler {
    // Track the last player death time in milliseconds for scaling spawn chance
    private static final Map<UUID, Long> PLAYER_LAST_DEATH_TIMES = new HashMap<>();

    // Config for spawn chance values
    private static final int MIN_XP_LEVEL = 15;
    private static final int MAX_SURVIVAL_DAYS = 12; // Maximum days for scaling
    private static final float BASE_SPAWN_CHANCE = 0.015f; // 1.5% base chance
    private static final float MAX_SPAWN_CHANCE = 0.09f; // 9% max chance (1.5% + 7.5%)

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof Player player) {
            // Any player death overwrites the time, dropping that player back to the base chance.
            PLAYER_LAST_DEATH_TIMES.put(player.m_20148_(), System.currentTimeMillis());
        }
    }

    @SubscribeEvent
    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        // Initialize player death time if not already set
        if (!PLAYER_LAST_DEATH_TIMES.containsKey(event.getEntity().m_20148_())) {
            PLAYER_LAST_DEATH_TIMES.put(event.getEntity().m_20148_(), System.currentTimeMillis());
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only process at the end of the tick and every 10 seconds (200 ticks)
        if (event.phase == TickEvent.Phase.END) {
            MinecraftServer server = event.getServer();

            if (server == null) {
                return;
            }

            // With 200 ticks between checks, each player gets one roll per interval.
            if (server.m_129921_() % 200 == 0) {
                for (ServerLevel level : server.m_129785_()) {
                    if (level.m_46472_() != Level.f_46428_) {
                        continue; // Only spawn in Overworld
                    }

                    for (ServerPlayer player : level.m_6907_()) {
                        if (shouldSpawnOmenGolem(player, level)) {
                            trySpawnOmenGolem(player, level);
                        }
                    }
                }
            }
        }
    }

    private static boolean shouldSpawnOmenGolem(Player player, Level level) {
        // Check if player has minimum XP level
        if (player.f_36078_ < MIN_XP_LEVEL) {
            return false;
        }

        // A player with no entry reads 0, so the elapsed time is huge and is capped to the 9%
        // maximum.
        long lastDeathTime = PLAYER_LAST_DEATH_TIMES.getOrDefault(player.m_20148_(), 0L);
        long currentTime = System.currentTimeMillis();

        long timeSinceDeathMs = currentTime - lastDeathTime;
        // Wall-clock milliseconds, not game ticks. Example: 2 hours = 7,200,000 ms / 1,200,000 = 6
        // days, giving factor 0.5 and 0.015 + 0.075 * 0.5 = 5.25%.
        double daysSinceDeath = timeSinceDeathMs / (20.0 * 60.0 * 1000.0);  // Convert milliseconds to 20-minute in-game days

        // Cap the days at our maximum for scaling
        daysSinceDeath = Math.min(daysSinceDeath, MAX_SURVIVAL_DAYS);

        // Calculate spawn chance that increases linearly with days survived
        float spawnChanceFactor = (float)(daysSinceDeath / MAX_SURVIVAL_DAYS);
        float finalChance = BASE_SPAWN_CHANCE + (MAX_SPAWN_CHANCE - BASE_SPAWN_CHANCE) * spawnChanceFactor;

        return level.m_213780_().m_188501_() < finalChance;
    }

    private static void trySpawnOmenGolem(Player player, ServerLevel level) {
        BlockPos playerPos = player.m_20183_();

        // Find a suitable spawn position from 24–39 blocks away from the player
        int spawnDistance = 24 + level.m_213780_().m_188503_(16);
        double angle = level.m_213780_().m_188500_() * Math.PI * 2;
        int x = playerPos.m_123341_() + (int)(Math.cos(angle) * spawnDistance);
        int z = playerPos.m_123343_() + (int)(Math.sin(angle) * spawnDistance);

        // Find a valid Y position (surface level)
        BlockPos spawnPos = level.m_5452_(
                Heightmap.Types.WORLD_SURFACE,
                new BlockPos(x, 0, z)
        );

        // Make sure there's enough space
        if (!level.m_46859_(spawnPos) || !level.m_46859_(spawnPos.m_7494_()) ||
                !level.m_8055_(spawnPos.m_7495_()).m_280296_()) {
            return; // Not a valid spawn location
        }

        // Create and spawn the Omen Golem
        OmenGolem omenGolem = new OmenGolem(EntityRegistry.OMEN_GOLEM.get(), level);
        // Adding 0.5 centres the golem on the block.
        omenGolem.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, 0, 0);

        // The target is set before the golem is added to the level, so it starts out hunting the
        // player who triggered the spawn.
        omenGolem.m_6710_(player); // set initial target to the spawning player
        level.m_7967_(omenGolem);
        level.m_5594_(null, playerPos, SoundEvents.f_215766_, SoundSource.HOSTILE, 1.0F, 0.5F); // Spawn sound at the player's position
    }
}
