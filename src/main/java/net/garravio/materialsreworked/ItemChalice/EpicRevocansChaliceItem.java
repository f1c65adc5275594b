/*
 * Epic chalice: passes 30 XP levels and 25 minutes to RevocansChaliceItem, which maps it to EPIC.
 * On use that tier sets 6.0F through m_21153_, and ChaliceEvents keeps that limit afterwards.
 */
package net.garravio.materialsreworked.ItemChalice;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;

public class EpicRevocansChaliceItem extends RevocansChaliceItem {

    public EpicRevocansChaliceItem(Item.Properties properties) {
        super(properties, 30, 25);
    }

    @Override
    protected List<Component> getBuffDescription() {
        return List.of(
                Component.m_237113_("Your Health Is Reduced To 3 Hearts While Mobs Keep Their Buffs From Lower Chalices").m_130940_(ChatFormatting.LIGHT_PURPLE),
                Component.m_237113_("Mobs Can Drop Abnormal Soul Flame with a higher chance for lower flames").m_130940_(ChatFormatting.GOLD)
        );
    }
}
