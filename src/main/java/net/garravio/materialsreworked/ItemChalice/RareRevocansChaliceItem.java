/*
 * Rare chalice: passes 16 XP levels and 20 minutes to RevocansChaliceItem, which maps it to RARE.
 * That tier adds VEILER to the spawn pool and gives the 0.15 chest chance.
 */
package net.garravio.materialsreworked.ItemChalice;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;

public class RareRevocansChaliceItem extends RevocansChaliceItem {

    public RareRevocansChaliceItem(Item.Properties properties) {
        super(properties, 16, 20);
    }

    @Override
    protected List<Component> getBuffDescription() {
        return List.of(
                Component.m_237113_("Mobs gain Resistance, Strength, Armor + Common Buffs").m_130940_(ChatFormatting.GRAY),
                Component.m_237113_("Mobs Can Drop Rare Soul Flame with a higher chance for Commons").m_130940_(ChatFormatting.GOLD)
        );
    }
}
