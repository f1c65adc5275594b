/*
 * Armor item that differs from ArmorItem only by an m_8120_ override returning false and a fixed
 * red italic perk line in its tooltip. ArmorEffectHandler counts worn pieces by checking
 * instanceof against this class to size its damage reduction.
 */
package net.garravio.materialsreworked.itemarmor;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class DreadmireArmorItem extends ArmorItem {

    public DreadmireArmorItem(ArmorMaterial pMaterial, ArmorItem.Type pType, Item.Properties pProperties) {
        super(pMaterial, pType, pProperties);
    }

    @Override
    public boolean m_8120_(ItemStack pStack) {
        return false;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag isAdvanced) {
        // The perk line is added before calling super, so it appears above every line the parent
        // adds.
        tooltip.add(Component.m_237113_("Perk: Negates fatal sources of damage").m_130944_(ChatFormatting.RED, ChatFormatting.ITALIC));
        super.m_7373_(stack, level, tooltip, isAdvanced);
    }
}
