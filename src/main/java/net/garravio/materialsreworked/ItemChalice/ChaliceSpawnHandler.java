/*
 * While a chalice is active, counts down each server player's ticks and every CHECK_INTERVAL_TICKS
 * (100) may spawn a mob aimed at that player. A spawn needs at least three live monsters within 32
 * blocks already targeting the player, and a 15% roll must pass. Expiry notices arrive from
 * ChaliceEffectHandler.tickAll through onChaliceExpired into expiredPlayers, and the player's next
 * tick uses them up. Countdowns live in playerCheckTimers and are dropped whenever no tier is
 * active. The handler gets events only after register is called.
 */
package net.garravio.materialsreworked.ItemChalice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.garravio.materialsreworked.enemies.EntityRegistry;
import net.garravio.materialsreworked.render.ModParticles;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChaliceSpawnHandler {

    private static final int CHECK_INTERVAL_TICKS = 100;
    private static final int REQUIRED_AGGRO_COUNT = 3;
    private static final double SPAWN_CHANCE_PERCENT = 15.0;
    private static final double MIN_SPAWN_DISTANCE = 4.0;
    private static final double MAX_SPAWN_DISTANCE = 9.0;

    private static final Logger LOGGER = LoggerFactory.getLogger("MaterialsReworked");

    /**
     * Ticks left until the next spawn check, per player UUID; an absent entry means a fresh
     * countdown starting at CHECK_INTERVAL_TICKS.
     */
    private static final Map<UUID, Integer> playerCheckTimers = new HashMap<>();

    /**
     * Filled by onChaliceExpired during the server tick and emptied by onPlayerTick, so the notice
     * reaches the player on their next tick.
     */
    private static final Set<UUID> expiredPlayers = new HashSet<>();

    private static final Random random = new Random();

    public static void onChaliceExpired(UUID playerUUID) {
        LOGGER.info("Chalice expired for player UUID: {}", playerUUID);
        expiredPlayers.add(playerUUID);
    }

    public static void register() {
        LOGGER.info("Registering ChaliceSpawnHandler");
        // Registers an instance because onPlayerTick is an instance method, unlike the static
        // listeners picked up by annotation in ChaliceEvents.
        MinecraftForge.EVENT_BUS.register(new ChaliceSpawnHandler());
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_() || !(event.player instanceof ServerPlayer player)) {
            return;
        }

        UUID playerUUID = player.m_20148_();

        // Checked before the tier lookup, because by now getActiveTier returns null and the method
        // returns just below.
        if (expiredPlayers.contains(playerUUID)) {
            player.m_213846_(Component.m_237113_("The Chalice's curse wears off..."));

            player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11739_, SoundSource.PLAYERS, 0.5f, 0.55f);

            expiredPlayers.remove(playerUUID);

        }

        ChaliceEffectHandler.ChaliceTier currentTier = ChaliceEffectHandler.getActiveTier(player);

        // With no active tier the countdown is discarded, so a newly used chalice waits a full
        // interval before the first check.
        if (currentTier == null) {
                playerCheckTimers.remove(player.m_20148_());
                return;
            }

        // Worked example: the first active tick reads the default 100, decrements it to 99 and
        // stores it. On the 100th tick the value reaches 0, the timer is reset to 100 and a spawn
        // is tried, so a try happens every 100 player ticks.
        int ticksLeft = playerCheckTimers.getOrDefault(player.m_20148_(), CHECK_INTERVAL_TICKS);
        ticksLeft--;

        if (ticksLeft <= 0) {
            playerCheckTimers.put(player.m_20148_(), CHECK_INTERVAL_TICKS);

                trySpawnMobs(player, currentTier);

        } else {
            playerCheckTimers.put(player.m_20148_(), ticksLeft);
        }
    }

    private void trySpawnMobs(ServerPlayer player, ChaliceEffectHandler.ChaliceTier tier) {
        ServerLevel level = player.m_284548_();

        int aggroCount = 0;
        // The player's bounding box grown by 32 blocks in every direction.
        AABB checkBounds = player.m_20191_().m_82400_(32.0);
        // Keeps only monsters that pass m_6084_ and whose m_5448_ is this exact player.
        List<Monster> nearbyMonsters = level.m_6443_(Monster.class, checkBounds, m -> m.m_6084_() && m.m_5448_() == player);
        aggroCount = nearbyMonsters.size();

        if (aggroCount < REQUIRED_AGGRO_COUNT) {
            return;
        }

        // nextDouble() * 100.0 lies in [0, 100), and anything above 15.0 returns. For example,
        // 12.3 goes on to spawn and 47.8 does not, so about 15% of tries proceed.
        if (random.nextDouble() * 100.0 > SPAWN_CHANCE_PERCENT) {
            return;
        }

        List<EntityType<? extends Mob>> possibleSpawns = new ArrayList<>();
        // COMMON has the lowest ordinal, so every tier adds VOID. RARE and EPIC also add VEILER,
        // giving each of the two an equal pick.
        if (tier.ordinal() >= ChaliceEffectHandler.ChaliceTier.COMMON.ordinal()) {
            possibleSpawns.add(EntityRegistry.VOID.get());
        }
        if (tier.ordinal() >= ChaliceEffectHandler.ChaliceTier.RARE.ordinal()) {
            possibleSpawns.add(EntityRegistry.VEILER.get());
        }

        if (possibleSpawns.isEmpty()) {
            return;
        }

        EntityType<? extends Mob> mobToSpawn = possibleSpawns.get(random.nextInt(possibleSpawns.size()));

        spawnMobNearPlayer(player, mobToSpawn);
    }

    private void spawnMobNearPlayer(ServerPlayer player, EntityType<? extends Mob> mobToSpawn) {
        ServerLevel level = player.m_284548_();
        BlockPos playerPos = player.m_20183_();
        BlockPos spawnPos = null;
        int attempts = 10;

        // Up to 10 tries. Each picks a random angle and a distance in [4, 9) blocks from the
        // player's exact position, then floors the result to block coordinates.
        for (int i = 0; i < attempts; i++) {
            double angle = random.nextDouble() * 2.0 * Math.PI;
            double distance = MIN_SPAWN_DISTANCE + random.nextDouble() * (MAX_SPAWN_DISTANCE - MIN_SPAWN_DISTANCE);
            int x = Mth.m_14107_(player.m_20185_() + Math.cos(angle) * distance);
            int z = Mth.m_14107_(player.m_20189_() + Math.sin(angle) * distance);

            // First candidate is the heightmap surface of that column. It needs the block below to
            // pass m_60804_, a height within 4 blocks of the player's (a difference under 5), and
            // both it and the block above to pass m_247087_.
            BlockPos potentialPosSurface = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(x, 0, z));
            if (level.m_8055_(potentialPosSurface.m_7495_()).m_60804_(level, potentialPosSurface.m_7495_()) &&
                    Math.abs(potentialPosSurface.m_123342_() - playerPos.m_123342_()) < 5 &&
                    level.m_8055_(potentialPosSurface).m_247087_() &&
                    level.m_8055_(potentialPosSurface.m_7494_()).m_247087_())
            {
                spawnPos = potentialPosSurface;
                break;
            }

            // Fallback at the player's own Y for when the surface spot fails, for example because
            // it is 5 or more blocks off. It uses the same floor and two-block checks but no
            // height limit.
            BlockPos potentialPosNearY = new BlockPos(x, playerPos.m_123342_(), z);
            if(level.m_8055_(potentialPosNearY.m_7495_()).m_60804_(level, potentialPosNearY.m_7495_()) &&
                    level.m_8055_(potentialPosNearY).m_247087_() &&
                    level.m_8055_(potentialPosNearY.m_7494_()).m_247087_())
            {
                spawnPos = potentialPosNearY;
                break;
            }
        }

        // If all 10 tries fail, nothing spawns and no sound plays; the timer has already been
        // reset, so the next try is a full interval later.
        if (spawnPos != null) {
            Mob mob = mobToSpawn.m_20615_(level);
            if (mob != null) {
                // Centres the mob in the block with a random yaw and zero pitch.
                mob.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, random.nextFloat() * 360.0F, 0.0F);
                // The player is passed to m_6710_ before m_6518_ and before the mob is added to
                // the level.
                mob.m_6710_(player);
                mob.m_6518_(level, level.m_6436_(spawnPos), MobSpawnType.EVENT, null, null);
                level.m_7967_(mob);

                level.m_5594_(null, spawnPos, SoundEvents.f_12090_ , SoundSource.HOSTILE, 0.6f, 0.2f + random.nextFloat() * 0.4f);

                level.m_5594_(null, spawnPos, SoundEvents.f_11860_, SoundSource.HOSTILE, 0.6F, 0.5f + random.nextFloat() * 0.2f);

                // 20 particles spread 0.5 on each axis around the block centre, with speed 0.1.
                level.m_8767_(ModParticles.WHITE_FLAME.get(),
                        spawnPos.m_123341_() + 0.5, spawnPos.m_123342_() + 0.5, spawnPos.m_123343_() + 0.5,
                        20,
                        0.5, 0.5, 0.5,
                        0.1
                );

            }
        }
    }
}
