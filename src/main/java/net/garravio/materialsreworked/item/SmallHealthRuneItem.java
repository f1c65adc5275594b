/*
 * Defines a single-use healing item. On the server, m_7203_ passes 7.0 to m_5634_, plays three
 * sounds and emits two particle bursts. It then puts the item on a 60-tick cooldown and removes
 * one from the stack. The client side only returns the result, with its flag taken from m_5776_.
 * The constructor fixes rarity to UNCOMMON and passes 20 to m_41487_, and m_5812_ returns true for
 * every stack.
 */
package net.garravio.materialsreworked.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class SmallHealthRuneItem extends Item {
    public SmallHealthRuneItem(Properties properties) {
        super(properties.m_41497_(Rarity.UNCOMMON)
        .m_41487_(20));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("Restores 3.5 hearts upon one-time use").m_130940_(ChatFormatting.GRAY));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // The held stack is captured before the server branch, so the same object is shrunk and
        // returned.
        ItemStack itemstack = player.m_21120_(hand);

        // Only apply effects on the server side
        if (!level.f_46443_) {
            // Heal player - 3.5 hearts = 7 health points (1 heart = 2 health)
            player.m_5634_(7.0F);

            // Play several sound effects
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11887_, SoundSource.PLAYERS, 0.5F, 1.0F);

            // All three sounds share volume 0.5 and pitch 1.0 and play at the player's position.
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12616_, SoundSource.PLAYERS, 0.5F, 1.0F);

            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_144135_, SoundSource.PLAYERS, 0.5F, 1.0F);

            // Create particle effects on server side
            ServerLevel serverLevel = (ServerLevel) level;

            // Healing particles
            serverLevel.m_8767_(ParticleTypes.f_123784_,
                    player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                    20, 0.5, 0.5, 0.5, 0.1);

            // Block particles around the player
            serverLevel.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50451_.m_49966_()),
                    player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                    30, 0.5, 0.5, 0.5, 0.1);

            // Set cooldown to prevent spam
            player.m_36335_().m_41524_(this, 60);

            // Shrunk with no check of the f_35937_ ability flag, unlike PieceXPItem.
            itemstack.m_41774_(1);
        }

        // The second argument is whatever m_5776_ reports for this level, so the result is decided
        // per side rather than by whether healing happened.
        return InteractionResultHolder.m_19092_(itemstack, level.m_5776_());
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // Always show the enchantment glint
        return true;
    }
}
