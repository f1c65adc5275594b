/*
 * Pickaxe whose m_8102_ result is multiplied for five specific blocks and one block tag, while
 * every other block uses the PickaxeItem result. It also puts a red italic perk line in the
 * tooltip.
 */
package net.garravio.materialsreworked.itemarmor;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class DreadmirePickaxeItem extends PickaxeItem {

    public DreadmirePickaxeItem(Tier pTier, int pAttackDamageModifier, float pAttackSpeedModifier, Item.Properties pProperties) {
        super(pTier, pAttackDamageModifier, pAttackSpeedModifier, pProperties);
    }


    @Override
    public float m_8102_(ItemStack stack, BlockState state) {
        // Any one of the five Blocks constants, or membership in the BlockTags.f_13033_ tag,
        // qualifies; the first match ends the chain.
        if (state.m_60713_(Blocks.f_50080_) ||
                state.m_60713_(Blocks.f_50723_) ||
                state.m_60713_(Blocks.f_50724_) ||
                state.m_60713_(Blocks.f_50722_) ||
                state.m_60713_(Blocks.f_50721_) ||
                state.m_204336_(BlockTags.f_13033_)) {
            // The base comes from the shared ModTiers.DREADMIRE_PICKAXE constant, not from the
            // tier passed to the constructor, so editing that constant changes this boost.
            return ModTiers.DREADMIRE_PICKAXE.m_6624_() * 3.8F;
        }
        return super.m_8102_(stack, state);
    }

    public boolean m_8120_(ItemStack pStack) {
        return false;
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltip, TooltipFlag pIsAdvanced) {
        // Added before the super call, so the perk line appears above anything the parent appends.
        pTooltip.add(Component.m_237113_("Perk: Mines long-breaking blocks quite fast").m_130944_(new ChatFormatting[]{ChatFormatting.RED, ChatFormatting.ITALIC}));
        super.m_7373_(pStack, pLevel, pTooltip, pIsAdvanced);
    }

}
