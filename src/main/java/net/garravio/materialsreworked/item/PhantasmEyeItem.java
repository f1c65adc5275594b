/*
 * Implements an item that turns obsidian into crying obsidian when used on it. On the server it
 * checks the clicked block, swaps it, plays two sounds and sends particles. For a non-creative
 * player it then has a one-in-four chance to use up one eye. Any other block, and every
 * client-side call, passes the interaction on.
 */
package net.garravio.materialsreworked.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class PhantasmEyeItem extends Item {
    public PhantasmEyeItem(Properties properties) {
        super(properties.m_41487_(16));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("An eye that opens up mind-bending crafting recipes").m_130940_(ChatFormatting.LIGHT_PURPLE));
        tooltip.add(Component.m_237113_("Also Serves To Create Crying Obsidian From Its Regular Variant").m_130940_(ChatFormatting.DARK_PURPLE));
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // Answers true for every stack, whatever its contents.
        return true;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        Player player = context.m_43723_();
        ItemStack stack = context.m_43722_();

        // Conversion happens only on the server; the client falls through to PASS at the end
        // without touching the block.
        if (!level.f_46443_) {
            BlockState state = level.m_8055_(pos);
            // Check if we're interacting with an obsidian block
            if (state.m_60713_(Blocks.f_50080_)) {
                // Convert to crying obsidian
                level.m_7731_(pos, Blocks.f_50723_.m_49966_(), 3);

                // Play success sound effects
                level.m_5594_(null, pos, SoundEvents.f_276532_,
                        SoundSource.BLOCKS, 1.0F, 1.2F);
                level.m_5594_(null, pos, SoundEvents.f_11887_,
                        SoundSource.BLOCKS, 1.0F, 1.2F);

                // Spawn particles for visual effect
                if (level instanceof ServerLevel serverLevel) {
                    // Particles are sent only when the level really is a ServerLevel, centred one
                    // block above the converted block.
                    serverLevel.m_8767_(
                            ParticleTypes.f_123771_,
                            pos.m_123341_() + 0.5,
                            pos.m_123342_() + 1.0,
                            pos.m_123343_() + 0.5,
                            20, 0.5, 0.5, 0.5, 0.1
                    );
                }

                // 25% chance to consume the eye outside creative mode
                if (player != null && !player.m_150110_().f_35937_) {
                    // A random float compared against 0.25, so about a quarter of conversions cost
                    // an eye. A null player, or one in creative mode, never rolls.
                    if (level.m_213780_().m_188501_() < 0.25F) {
                        stack.m_41774_(1);
                        // The pitch adds 0.4 times a second random float to 0.8, so it falls
                        // between 0.8 and 1.2.
                        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                                SoundEvents.f_12018_, SoundSource.PLAYERS, 0.8F,
                                0.8F + level.f_46441_.m_188501_() * 0.4F);
                    }
                }

                // SUCCESS is returned for every conversion, whether or not an eye was used up.
                return InteractionResult.SUCCESS;
            } else {
                return InteractionResult.PASS;
            }
        }
        return InteractionResult.PASS;
    }
}
