/*
 * Keeps a player's inventory across a death that is attributed to a NightmareCreeper or to a
 * monster tagged nightmare_minion. At HIGHEST priority, the death handler writes the inventory as
 * a ListTag under PRESERVED_INVENTORY in the compound from DeathHandler.persistedData. The drops
 * handler, also at HIGHEST, cancels drops while that key exists, so it relies on the death event
 * for the same player having written the key first. The respawn handler reads the list back, plays
 * sounds and particles, then removes the key.
 */
package net.garravio.materialsreworked.enemies;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.garravio.materialsreworked.mechanics.DeathHandler;

@Mod.EventBusSubscriber(modid = "materialsreworked")
public class DeathByNightmareCreeperHandler {
    // Inventories saved at death, restored on respawn; kept in Forge's persisted player data, which survives a server stop
    private static final String PRESERVED_INVENTORY = "NightmareCreeperInventory";

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        // The three checks below are independent, and any one of them sets the flag.
        DamageSource source = event.getSource();
        Entity killer = source.m_7639_();
        boolean isNightmareCreeperKill = false;

        // Check if the player was killed by a Nightmare Creeper
        if (killer instanceof NightmareCreeper) {
            isNightmareCreeperKill = true;
        }

        // Check if there was explosion damage
        if (source.m_269533_(DamageTypeTags.f_268415_) &&
                source.m_7640_() instanceof NightmareCreeper) {
            isNightmareCreeperKill = true;
        }

        // Kills by monsters tagged as nightmare minions also count
        if (killer instanceof Monster &&
                killer.m_19880_().contains("nightmare_minion")) {
            isNightmareCreeperKill = true;
        }

        if (isNightmareCreeperKill) {
            // Save the player's inventory so it can be restored on respawn
            DeathHandler.persistedData(player).m_128365_(PRESERVED_INVENTORY, player.m_150109_().m_36026_(new ListTag()));

            player.m_5661_(
                    Component.m_237113_("The Nightmare Creeper's magic preserves your items!")
                            .m_130940_(ChatFormatting.DARK_PURPLE),
                    false
            );

            System.out.println("Player " + player.m_7755_().getString() + " died to Nightmare Creeper - inventory saved");
        }
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        // Entries are read with type 10, the NBT id for compound tags, so each saved slot must be
        // a compound.
        if (DeathHandler.persistedData(player).m_128441_(PRESERVED_INVENTORY)) {
            // Restore inventory if it was preserved
            ListTag savedInventory = DeathHandler.persistedData(player).m_128437_(PRESERVED_INVENTORY, 10);
            if (savedInventory != null) {
                player.m_150109_().m_36035_(savedInventory);
                // Add respawn effect
                player.m_9236_().m_6263_(
                        null,
                        player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_12286_,
                        SoundSource.PLAYERS,
                        1.0F, 1.0F
                );

                // The same sound is played three times at pitches 1.0, 1.5 and 0.5, so they are
                // heard together.
                player.m_9236_().m_6263_(
                        null,
                        player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_12286_,
                        SoundSource.PLAYERS,
                        1.0F, 1.5F
                );

                player.m_9236_().m_6263_(
                        null,
                        player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_12286_,
                        SoundSource.PLAYERS,
                        1.0F, 0.5F
                );

                if (player.m_9236_() instanceof ServerLevel) {
                    ((ServerLevel)player.m_9236_()).m_8767_(
                            ParticleTypes.f_123760_,
                            player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                            30, 0.5, 0.5, 0.5, 0.1
                    );
                }

                System.out.println("Player " + player.m_7755_().getString() + " respawned - inventory restored");
            }

            // The key is removed whether or not the list was applied, so a later death that
            // doesn't qualify drops items normally.
            DeathHandler.persistedData(player).m_128473_(PRESERVED_INVENTORY);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onDrops(LivingDropsEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        // The whole drop list is canceled rather than filtered, so the items come back only
        // through the saved list on respawn.
        if (DeathHandler.persistedData(player).m_128441_(PRESERVED_INVENTORY)) {
            // Cancel all drops
            event.setCanceled(true);
            System.out.println("Canceled drops for player " + player.m_7755_().getString());
        }
    }

}
