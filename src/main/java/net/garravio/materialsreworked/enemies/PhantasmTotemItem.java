/*
 * Keeps up to two tagged NetherlingSkeleton companions near a player while this item sits in the
 * slot that m_21206_ returns, which the tooltip names as the offhand. m_6883_ counts calls per
 * player in a shared static map. On every 41st call it hands off to manageSummons, which counts
 * that player's surviving tagged summons and asks summonNetherling for one more when fewer than
 * two remain. summonNetherling places the new skeleton on a circle around the player, shows
 * particles and a sound, and adds it to the level.
 */
package net.garravio.materialsreworked.enemies;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class PhantasmTotemItem extends Item {
    /**
     * summonNetherling adds this tag and the search in manageSummons requires it, so summons
     * already in the world under a different tag would stop being counted.
     */
    private static final String SUMMON_TAG = "phantasm_totem_summoned";

    public PhantasmTotemItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public boolean m_5812_(ItemStack pStack) {
        return true; // Makes the item shimmer like an enchanted item
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltip, TooltipFlag pFlag) {
        pTooltip.add(Component.m_237113_("Summons Two Netherlings On Your Side").m_130940_(ChatFormatting.DARK_PURPLE));
        pTooltip.add(Component.m_237113_("Must be in offhand to summon").m_130940_(ChatFormatting.LIGHT_PURPLE));
    }

    /**
     * Per-player call counter shared by every stack of this item and keyed by player UUID. A
     * missing key counts as 0.
     */
    private static final Map<UUID, Integer> playerTickDelays = new HashMap<>();

    @Override
    public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
        if (!pLevel.f_46443_ && pEntity instanceof Player player) {
            UUID playerId = player.m_20148_();

            // For a new player the count starts at 0. Calls 1 to 40 raise it to 40 and return.
            // Call 41 finds 40, runs the logic and removes the entry, so summoning is tried at
            // most once per 41 calls.
            if (playerTickDelays.getOrDefault(playerId, 0) < 40) { // 2 seconds delay (20 ticks/sec)
                playerTickDelays.put(playerId, playerTickDelays.getOrDefault(playerId, 0) + 1);
                return;
            }

            // Reset counter and execute logic
            if (player.m_21206_() == pStack) {
                manageSummons(player);
            }
            // Removed on both branches, so the next call counts up from 0 again.
            playerTickDelays.remove(playerId);
        }
    }

    /**
     * Searches a box of 30,000,000 on every side, which covers the player's whole level. A
     * skeleton is kept only if it carries SUMMON_TAG and its m_21805_ equals the player's UUID.
     */
    private void manageSummons(Player player) {
        // Returns without searching while the player's f_19797_ is below 40.
        if (player.f_19797_ < 40) return;
        List<NetherlingSkeleton> summons = player.m_9236_().m_6443_(
                NetherlingSkeleton.class,
                new AABB(-30000000, -30000000, -30000000, 30000000, 30000000, 30000000),
                e -> e.m_19880_().contains(SUMMON_TAG) &&
                        e.m_21805_() != null &&
                        e.m_21805_().equals(player.m_20148_())
        );

        // Drops entries that fail m_6084_ or whose m_269323_ is not this player.
        summons.removeIf(s -> !s.m_6084_() || s.m_269323_() != player);
        // Only one skeleton is added per call, and the surviving count is passed as its index.
        // With none alive, the first call spawns index 0 and a later call spawns index 1.
        if (summons.size() < 2) {
            summonNetherling(player, summons.size());
        }
    }

    private void summonNetherling(Player player, int index) {
        // Compares the item, not the stack, so any stack of this item in that slot passes.
        if (player.m_21206_().m_41720_() != this) return; // Ensure item is still in offhand

        NetherlingSkeleton netherling = new NetherlingSkeleton(EntityRegistry.NETHERLING.get(), player.m_9236_());
        netherling.setOwner(player);
        netherling.setTotemSummoned(true);

        RandomSource random = player.m_9236_().m_213780_();
        DifficultyInstance difficulty = player.m_9236_().m_6436_(player.m_20183_());
        netherling.m_213945_(random, difficulty);

        // The owner and flag are set both before and after m_213945_, so they hold whatever that
        // call does.
        netherling.setOwner(player);
        netherling.setTotemSummoned(true);
        // Position at equal 120-degree intervals (2 skeletons)
        double angle = Math.toRadians(player.m_146908_() + (index * 120));
        // With yaw 0, index 0 gives angle 0, a spot 2 blocks along +x. Index 1 gives 120 degrees,
        // about (-1.0, +1.73) in x and z.
        double x = player.m_20185_() + 2.0 * Math.cos(angle);
        double z = player.m_20189_() + 2.0 * Math.sin(angle);

        netherling.m_7678_(x, player.m_20186_(), z, player.m_146908_(), 0);

        // The tag goes on before m_7967_, so manageSummons counts the skeleton from the moment it
        // joins.
        netherling.m_20049_(SUMMON_TAG);

        // On a ServerLevel only: 50 particles half a block up, spread 0.5 per axis at speed 0.1,
        // and a sound at volume 1.0, pitch 0.8.
        if (player.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(
                    ParticleTypes.f_123744_,
                    x, player.m_20186_() + 0.5, z,
                    50, 0.5, 0.5, 0.5, 0.1
            );
            serverLevel.m_6263_(null, x, player.m_20186_(), z, SoundEvents.f_11874_, SoundSource.HOSTILE, 1.0F, 0.8F);
        }

        player.m_9236_().m_7967_(netherling);
    }
}
