/*
 * Lets a player who dies holding the REMEMBRANCE_RUNE item in the offhand, with f_36078_ at 5 or
 * more, keep the inventory through death. onPlayerDeath saves a snapshot under the RemembranceRune
 * key. onDrops cancels the drops while that key exists. onPlayerRespawn restores the snapshot,
 * plays sounds and particles, takes one rune and removes the key. The key is the state the three
 * handlers share, so it must stay set from death until respawn.
 */
package net.garravio.materialsreworked.mechanics;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.garravio.materialsreworked.item.ItemModifier;

@Mod.EventBusSubscriber(modid = "materialsreworked", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DeathHandler {
    /**
     * UUIDs go in at death and come out at respawn. The set is static, so every player shares it.
     */
    private static final Set<UUID> playersToConsumeRune = new HashSet<>();
    // What the rune keeps lives in Forge's persisted player data, which survives respawn and a server stop
    private static final String PRESERVED = "RemembranceRune";

    /** Forge's persisted part of the player's data, which survives respawn and a server stop. */
    public static CompoundTag persistedData(ServerPlayer player) {
        CompoundTag persisted = player.getPersistentData().m_128469_(Player.PERSISTED_NBT_TAG);
        // Writing the tag back attaches it to the player data, so writes into the returned tag are
        // kept even when the key was absent before.
        player.getPersistentData().m_128365_(Player.PERSISTED_NBT_TAG, persisted);
        return persisted;
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            ItemStack offhandItem = player.m_21206_();
            // With f_36078_ at 4 or below, or any other offhand item, nothing is saved and the
            // death goes on as normal.
            if (offhandItem.m_41720_() == ItemModifier.REMEMBRANCE_RUNE.get() && player.f_36078_ >= 5) {
                CompoundTag preserved = new CompoundTag();
                // The Inventory list written here is read back with m_36035_ on respawn.
                preserved.m_128365_("Inventory", player.m_150109_().m_36026_(new ListTag()));
                preserved.m_128405_("Level", player.f_36078_);
                preserved.m_128350_("Progress", player.f_36080_);
                persistedData(player).m_128365_(PRESERVED, preserved);
                player.f_36078_ = 0;
                playersToConsumeRune.add(player.m_20148_());
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        ServerPlayer player = (ServerPlayer) event.getEntity();
        if (persistedData(player).m_128441_(PRESERVED)) {
            CompoundTag preserved = persistedData(player).m_128469_(PRESERVED);
            player.m_150109_().m_36035_(preserved.m_128437_("Inventory", 10));
            // Restores 5 below the saved Level, never under 0: a saved 12 gives 7, and a saved 5
            // gives 0.
            int newLevel = Math.max(preserved.m_128451_("Level") - 5, 0);
            player.f_36078_ = newLevel;
            player.f_36080_ = preserved.m_128457_("Progress");
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12326_, SoundSource.PLAYERS, 1.0F, 1.0F);
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12616_, SoundSource.PLAYERS, 1.0F, 1.0F);
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_144135_, SoundSource.PLAYERS, 1.0F, 1.0F);
            if (player.m_9236_() instanceof ServerLevel serverLevel) {
                // Traces a ring of radius 1.5, one block above the player, in 50 steps: i=0 puts a
                // point at offset (1.5, 0) and i=25 at (-1.5, 0).
                for (int i = 0; i < 50; i++) {
                    double angle = i * 2 * Math.PI / 50;
                    double xOffset = Math.cos(angle) * 1.5;
                    double zOffset = Math.sin(angle) * 1.5;
                    serverLevel.m_8767_(ParticleTypes.f_123760_, player.m_20185_() + xOffset, player.m_20186_() + 1, player.m_20189_() + zOffset, 1, 0, 0, 0, 0);
                    serverLevel.m_8767_(ParticleTypes.f_123809_, player.m_20185_() + xOffset, player.m_20186_() + 1, player.m_20189_() + zOffset, 1, 0, 0, 0, 0);
                    // This burst ignores the offsets, so it fires 50 times at the player's centre,
                    // 30 particles each time.
                    serverLevel.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50080_.m_49966_()), player.m_20185_(), player.m_20186_() + 1, player.m_20189_(), 30, 0.5, 0.5, 0.5, 0.1);
                }
            }
            ItemStack offhandItem = player.m_21206_();
            // Read after the inventory is restored, so the rune taken is the one from the
            // snapshot. Skipped while m_7500_ is true.
            if (!player.m_7500_() && offhandItem.m_41720_() == ItemModifier.REMEMBRANCE_RUNE.get()) {
                offhandItem.m_41774_(1);
            }
            // Removing the key ends the cycle. Left in place, a later respawn would restore the
            // same snapshot again and onDrops would keep cancelling drops.
            persistedData(player).m_128473_(PRESERVED);
            playersToConsumeRune.remove(player.m_20148_());
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onDrops(LivingDropsEvent event) {
        if (event.getEntity() instanceof ServerPlayer player && persistedData(player).m_128441_(PRESERVED)) {
            // Only deaths that stored a snapshot lose their drops; all others drop as usual.
            event.setCanceled(true);
        }
    }
}
