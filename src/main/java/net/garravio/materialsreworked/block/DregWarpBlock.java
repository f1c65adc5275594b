/*
 * Block that gives off a fixed light level of 3 and adds one coloured line to its item's hover
 * tooltip.
 */
package net.garravio.materialsreworked.block;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;

public class DregWarpBlock extends Block {
    public DregWarpBlock(Properties properties) {
        // The lambda ignores the state, so every state emits level 3, and it replaces any light
        // setting already on the passed properties.
        super(properties.m_60953_((state) -> {
            return 3;
        }));
    }

    @Override
    public void m_5871_(ItemStack pStack, @Nullable BlockGetter pLevel, List<Component> pTooltip, TooltipFlag pFlag) {
        // The line is added before calling super, so it appears above any lines the parent
        // appends.
        pTooltip.add(Component.m_237113_("Used to Smelt For An Eye-Opening Material")
                .m_130940_(ChatFormatting.DARK_AQUA));
        super.m_5871_(pStack, pLevel, pTooltip, pFlag);
    }

}
