/*
 * Common chalice: passes 7 XP levels and 15 minutes to RevocansChaliceItem, which maps this class
 * to the COMMON tier, and supplies the lines shown with Shift.
 */
package net.garravio.materialsreworked.ItemChalice;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;

public class CommonRevocansChaliceItem extends RevocansChaliceItem {

    public CommonRevocansChaliceItem(Item.Properties properties) {
        super(properties, 7, 15);
    }

    @Override
    protected List<Component> getBuffDescription() {
        return List.of(
                Component.m_237113_("Mobs gain Speed & Regeneration II & Fire Resistance").m_130940_(ChatFormatting.GRAY),
                Component.m_237113_("Mobs Can Only Drop Common Soul Flame ").m_130940_(ChatFormatting.GOLD)
        );
    }
}
