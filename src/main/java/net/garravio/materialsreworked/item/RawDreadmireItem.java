/*
 * Defines a plain material item whose only behaviour is two fixed tooltip lines, red then dark
 * red. The constructor passes 64 to m_41487_ before the superclass sees the properties.
 */
package net.garravio.materialsreworked.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class RawDreadmireItem extends Item {
    public RawDreadmireItem(Properties properties) {
        super(properties.m_41487_(64));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Lines are appended to the caller's list in this order, so the red line always comes
        // before the dark red one.
        tooltip.add(Component.m_237113_("Used in the Anvil to Forge Dreadmire Ingots with Common Flame").m_130940_(ChatFormatting.RED));
        tooltip.add(Component.m_237113_("To Create Instruments, Gadgets and Armor with peculiar perks").m_130940_(ChatFormatting.DARK_RED));
    }
}
