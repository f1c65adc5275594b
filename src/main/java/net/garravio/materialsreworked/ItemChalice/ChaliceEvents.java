/*
 * Forge server-side listeners that drive the chalice timers and keep the EPIC tier's 6.0F limit.
 * At the end of each server tick, ChaliceEffectHandler.tickAll runs once, so chalice durations are
 * counted in server ticks. Login, respawn and every player tick read the active tier. For EPIC,
 * they push the value read by m_21223_ down to 6.0F through m_21153_.
 */
package net.garravio.materialsreworked.ItemChalice;

import net.minecraft.server.TickTask;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "materialsreworked", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ChaliceEvents {

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Runs only in the END phase, so each entry loses exactly one tick per server tick;
        // handling both phases would halve every duration.
        if (event.phase == TickEvent.Phase.END) {
            ChaliceEffectHandler.tickAll();
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // The body runs only when m_5776_ is false, the same guard used by the tick handlers.
        if (!event.getEntity().m_9236_().m_5776_()) {
            Player player = event.getEntity();

            ChaliceEffectHandler.ChaliceTier tier =
                    ChaliceEffectHandler.getActiveTier(player);

            if (tier == ChaliceEffectHandler.ChaliceTier.EPIC) {
                // At login the value is capped, not raised: a value already below 6.0F, such as
                // 4.0F, is kept.
                player.m_21153_(Math.min(player.m_21223_(), 6.0F));
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (!event.getEntity().m_9236_().m_5776_()) {
            Player player = event.getEntity();

            ChaliceEffectHandler.ChaliceTier tier =
                    ChaliceEffectHandler.getActiveTier(player);

            if (tier == ChaliceEffectHandler.ChaliceTier.EPIC) {
                // Queued as a TickTask on the server instead of applied inside the event; unlike
                // login, the value is set to 6.0F outright rather than capped.
                player.m_9236_().m_7654_().m_6937_(new TickTask(1, () -> {
                    player.m_21153_(6.0F);
                }));
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.m_9236_().m_5776_()) return;

        Player player = event.player;
        ChaliceEffectHandler.ChaliceTier tier = ChaliceEffectHandler.getActiveTier(player);

        if (tier == ChaliceEffectHandler.ChaliceTier.EPIC) {

            // Only lowers the value, so anything at or under 6.0F is left to change normally.
            if (player.m_21223_() > 6.0F) {
                player.m_21153_(6.0F);
            }
        }
    }
}
