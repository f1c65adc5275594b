package net.garravio.materialsreworked.effects;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Timers live only in this static map, keyed by player UUID; knockback is cancelled for as long as
 * an entry exists.
 */
@Mod.EventBusSubscriber(modid = "materialsreworked")
public class CrimsonHyphaeEffectHandler {
    // Track when players are standing on crimson hyphae
    private static final Map<UUID, Long> playerEffectTimers = new HashMap<>();
    private static final int EFFECT_DURATION_TICKS = 60;
    private static final float PARTICLE_CHANCE = 0.3f; // 30% chance to spawn particles each tick

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase is handled, and only when f_46443_ is false.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_) {
            return;
        }

        Player player = event.player;
        UUID playerId = player.m_20148_();
        BlockPos pos = player.m_20183_().m_7495_();
        boolean onCrimsonHyphae = player.m_9236_().m_8055_(pos).m_60713_(Blocks.f_50697_);

        if (onCrimsonHyphae) {
            // Continuously update the timer while standing on crimson hyphae
            playerEffectTimers.put(playerId, player.m_9236_().m_46467_() + 1000000L); // Add a fixed large duration

            // Add particles
            if (player.m_9236_().m_213780_().m_188501_() < PARTICLE_CHANCE) {
                spawnCrimsonParticles((ServerLevel) player.m_9236_(), player);
            }
        } else if (playerEffectTimers.containsKey(playerId)) {
            // Player has effect in memory but isn't on crimson hyphae
            long currentTime = player.m_9236_().m_46467_();

            // First tick after leaving crimson hyphae - set expiry from this point
            if (playerEffectTimers.get(playerId) > currentTime + EFFECT_DURATION_TICKS) {
                // While standing, the stored time sits 1000000 ticks ahead, so only the first tick
                // off the block passes this test. For example, stored 1005000 and leaving at 5100
                // sets 5160.
                playerEffectTimers.put(playerId, currentTime + EFFECT_DURATION_TICKS);
            }

            // Strictly greater, so the entry outlives its expiry tick: with expiry 5160 it is
            // removed at 5161, 61 ticks after leaving.
            if (currentTime > playerEffectTimers.get(playerId)) {
                // Effect has expired
                playerEffectTimers.remove(playerId);
            } else {
                // Recently left crimson hyphae but effect still active
                if (player.m_9236_().m_213780_().m_188501_() < PARTICLE_CHANCE) {
                    spawnCrimsonParticles((ServerLevel) player.m_9236_(), player);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onKnockback(LivingKnockBackEvent event) {
        if (event.getEntity() instanceof Player player) {
            UUID playerId = player.m_20148_();
            // Immunity covers both standing on the block and the grace period after leaving.
            if (playerEffectTimers.containsKey(playerId)) {
                // Cancel knockback for affected players
                event.setCanceled(true);
            }
        }
    }

    private static void spawnCrimsonParticles(ServerLevel level, Player player) {
        // Spawn particles around the player's feet
        int particleCount = 3;
        for (int i = 0; i < particleCount; i++) {
            // X and Z offsets fall in [-0.3, 0.3) and Y in [0, 0.4), placed 0.1 above the player's
            // position.
            double offsetX = (level.m_213780_().m_188500_() * 0.6 - 0.3);
            double offsetY = level.m_213780_().m_188500_() * 0.4;
            double offsetZ = (level.m_213780_().m_188500_() * 0.6 - 0.3);

            level.m_8767_(
                    ParticleTypes.f_123784_,
                    player.m_20185_() + offsetX,
                    player.m_20186_() + 0.1 + offsetY,
                    player.m_20189_() + offsetZ,
                    1, 0, 0.05, 0, 0.01);
        }
    }
}
