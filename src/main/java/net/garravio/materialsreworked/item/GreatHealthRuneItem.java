/*
 * Defines a single-use rune that heals its user by 20 health points, plays three sounds at the
 * user's position and sends three particle bursts around them. All of this happens in one branch
 * of the use handler, which runs only when the level's f_46443_ flag is false. That branch then
 * starts a 60-tick cooldown on this item and takes one from the held stack. The constructor fixes
 * rarity and passes 20 to m_41487_, while the tooltip and foil overrides only change how the item
 * looks.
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

public class GreatHealthRuneItem extends Item {

    /**
     * Rarity and the value 20 are applied to the incoming Properties before they reach Item, so
     * whoever registers this item cannot override them with their own Properties.
     */
    public GreatHealthRuneItem(Properties properties) {
        super(properties
                .m_41497_(Rarity.EPIC)
                .m_41487_(20)
        );
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("Restores all 10 hearts upon one-time use").m_130940_(ChatFormatting.GRAY));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // The same ItemStack instance is changed further down and then returned, so the holder
        // result carries the updated stack.
        ItemStack itemstack = player.m_21120_(hand);

        // Healing, sounds, particles, cooldown and stack change all happen only here; on the other
        // side the stack is returned untouched. The ServerLevel cast below relies on this check.
        if (!level.f_46443_) {
            // Restore 10 hearts (20 health points)
            player.m_5634_(20.0F);

            // Combine several sounds for an epic effect
            level.m_6263_(null,
                    player.m_20185_(),
                    player.m_20186_(),
                    player.m_20189_(),
                    SoundEvents.f_11739_,
                    SoundSource.PLAYERS,
                    0.5F,
                    1.0F
            );

            level.m_6263_(null,
                    player.m_20185_(),
                    player.m_20186_(),
                    player.m_20189_(),
                    SoundEvents.f_12286_,
                    SoundSource.PLAYERS,
                    0.5F,
                    1.0F
            );

            level.m_6263_(null,
                    player.m_20185_(),
                    player.m_20186_(),
                    player.m_20189_(),
                    SoundEvents.f_144135_,
                    SoundSource.PLAYERS,
                    0.5F,
                    1.0F
            );

            // Spawn particles for visual effect
            ServerLevel serverLevel = (ServerLevel) level;
            // Each burst is centred 1.0 above the player's y and asks for 20 particles spread 0.5
            // on every axis; the block-particle burst further down asks for 30.
            serverLevel.m_8767_(
                    ParticleTypes.f_123809_,
                    player.m_20185_(),
                    player.m_20186_() + 1.0,
                    player.m_20189_(),
                    20, // Number of particles
                    0.5, 0.5, 0.5, // Spread in x, y, z
                    0.1 // Speed
            );

            serverLevel.m_8767_(
                    ParticleTypes.f_123784_,
                    player.m_20185_(),
                    player.m_20186_() + 1.0,
                    player.m_20189_(),
                    20, // Number of particles
                    0.5, 0.5, 0.5, // Spread in x, y, z
                    0.1 // Speed
            );
            
            // Block particles for an extra effect
            serverLevel.m_8767_(
                    new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50451_.m_49966_()),
                    player.m_20185_(),
                    player.m_20186_() + 1.0,
                    player.m_20189_(),
                    30, // Number of particles
                    0.5, 0.5, 0.5, // Spread in x, y, z
                    0.1 // Speed
            );

            // The cooldown is keyed on this Item, not on the stack, so any stack of this rune the
            // player holds waits the same 60 ticks.
            player.m_36335_().m_41524_(this, 60); // 3 second cooldown

            itemstack.m_41774_(1);
        }

        // The flag from level.m_5776_() lets the result differ by side while the same stack is
        // returned.
        return InteractionResultHolder.m_19092_(itemstack, level.m_5776_());
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // Make it glow like an enchanted item
        return true;
    }
}
