/*
 * Defines a horn that stamps the current game time into the stack's tag under LAST_USE_TAG and
 * counts as active for EFFECT_DURATION ticks afterwards. On the server, m_7203_ writes a new stamp
 * when there is none or the old one is more than EFFECT_DURATION old. It also damages the stack by
 * one, but never up to the break point. Otherwise it reports the remaining minutes and returns
 * failure. The tooltip recomputes the remaining time from the same tag, and isEffectActive scans
 * each player's hands and main inventory for a horn whose stamp is still within the window. That
 * tag entry is the only state these paths share.
 */
package net.garravio.materialsreworked.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class SoulHornItem extends Item {
    /**
     * 48000 ticks. At 24000 ticks per in-game day this is two days, matching the tooltip; at 20
     * ticks per second it is 40 real minutes.
     */
    private static final int EFFECT_DURATION = 48000;
    /**
     * Key of the long game-time stamp in the stack's tag. The single writer and all three readers
     * use this name.
     */
    private static final String LAST_USE_TAG = "lastUseTime";

    public SoulHornItem(Properties properties) {
        // If m_41776_ reports the 2 passed to m_41503_, the guard below lets only the first use
        // add damage: 0+1<2 passes, then 1+1<2 fails.
        super(properties.m_41487_(1)
        .m_41503_(2));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        if (!level.f_46443_) {
            // Check if we're on cooldown
            long currentTime = level.m_46467_();
            CompoundTag tag = stack.m_41784_();
            // On a never-used horn this key is absent, and the value read here is only relied on
            // after the m_128441_ check below.
            long lastUseTime = tag.m_128454_(LAST_USE_TAG);

            // For example, with a stamp at tick 1000, a retry at 49000 is refused because a
            // difference of 48000 is not greater than EFFECT_DURATION, while one at 49001
            // succeeds.
            if (!tag.m_128441_(LAST_USE_TAG) || currentTime - lastUseTime > EFFECT_DURATION) {
                // We're not on cooldown, allow use
                tag.m_128356_(LAST_USE_TAG, currentTime);

                // Only damage if not in creative, and never to breaking: the stamped horn carries the effect
                if (!player.m_150110_().f_35937_ && stack.m_41773_() + 1 < stack.m_41776_()) {
                    // Skipped under the f_35937_ ability flag. The callback passes the hand to
                    // m_21190_.
                    stack.m_41622_(1, player, p -> p.m_21190_(hand));
                }

                // Play sound
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_12554_, SoundSource.PLAYERS, 1.0F, 0.8F);

                // Spawn particles
                if (level instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_123746_,
                            player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                            30, 0.5, 0.5, 0.5, 0.05);
                }

                // Show message
                player.m_5661_(Component.m_237113_("The Soul Horn's call echoes through the dimensions...").m_130940_(ChatFormatting.DARK_PURPLE),
                        true);

                // The sound, particles and message all fire before success is returned.
                return InteractionResultHolder.m_19090_(stack);
            } else {
                // Still on cooldown
                long remainingTicks = EFFECT_DURATION - (currentTime - lastUseTime);
                // Ticks become minutes by dividing by 20 and then 60, with truncation. For
                // example, 47999 remaining ticks shows 39, and anything under 1200 shows 0.
                int remainingMinutes = (int)(remainingTicks / 20 / 60);

                player.m_5661_(Component.m_237113_("The Soul Horn is still active for " + remainingMinutes + " more minutes.").m_130940_(ChatFormatting.GRAY),
                        true);

                // The tag is left untouched on refusal, so the original stamp keeps counting.
                return InteractionResultHolder.m_19100_(stack);
            }
        }

        // The client side returns without reading or writing the tag.
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("Increases the spawn rate of Apparitions for two days").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Right-click to activate").m_130940_(ChatFormatting.BLUE));

        // Without a level the remaining time cannot be computed, so only the two fixed lines
        // appear. m_41782_ guards the m_41783_ read below.
        if (level != null && stack.m_41782_()) {
            CompoundTag tag = stack.m_41783_();
            if (tag.m_128441_(LAST_USE_TAG)) {
                long lastUseTime = tag.m_128454_(LAST_USE_TAG);
                long currentTime = level.m_46467_();

                if (currentTime - lastUseTime < EFFECT_DURATION) {
                    long remainingTicks = EFFECT_DURATION - (currentTime - lastUseTime);
                    // Dividing by 1200 equals the /20/60 in m_7203_. For example, 30000 remaining
                    // ticks shows 25 minutes.
                    int remainingMinutes = (int)(remainingTicks / 1200);
                    tooltip.add(Component.m_237113_("Active for " + remainingMinutes + " more minutes").m_130940_(ChatFormatting.GREEN));
                }
            }
        }
    }

    /**
     * Call this method to check if any player in the world has the Soul Horn effect active
     */
    public static boolean isEffectActive(Level level) {
        // Check all players in the world
        for (Player player : level.m_6907_()) {
            // First check both hands
            for (InteractionHand hand : InteractionHand.values()) {
                // Both hands are checked first, so a horn in either hand returns true without
                // scanning the inventory.
                ItemStack stack = player.m_21120_(hand);
                if (stack.m_41720_() instanceof SoulHornItem) {
                    CompoundTag tag = stack.m_41783_();
                    // Horns without a tag or without a stamp are skipped.
                    if (tag != null && tag.m_128441_(LAST_USE_TAG)) {
                        long lastUseTime = tag.m_128454_(LAST_USE_TAG);
                        // Active means fewer than 48000 ticks since the stamp, measured against
                        // this level's m_46467_.
                        if (level.m_46467_() - lastUseTime < EFFECT_DURATION) {
                            return true;
                        }
                    }
                }
            }

            // Then scan the main inventory
            for (ItemStack stack : player.m_150109_().f_35974_) {
                // The inventory entries get the same stamp test as the held items.
                if (stack.m_41720_() instanceof SoulHornItem) {
                    CompoundTag tag = stack.m_41783_();
                    if (tag != null && tag.m_128441_(LAST_USE_TAG)) {
                        long lastUseTime = tag.m_128454_(LAST_USE_TAG);
                        if (level.m_46467_() - lastUseTime < EFFECT_DURATION) {
                            return true;
                        }
                    }
                }
            }
        }

        // Reached when no player from m_6907_ carries a horn stamped within the window, including
        // when that list is empty.
        return false;
    }
}
