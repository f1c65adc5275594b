// Stand-in for Minecraft's EnchantmentCategory: only what Materials Reworked uses.
package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.SwordItem;

/** Which items an enchantment applies to. Crossbow, trident and fishing rod have no item class here, so by name. */
public enum EnchantmentCategory {
    ARMOR(i -> i instanceof ArmorItem),
    ARMOR_FEET(i -> i instanceof ArmorItem a && a.m_40402_() == EquipmentSlot.FEET),
    ARMOR_LEGS(i -> i instanceof ArmorItem a && a.m_40402_() == EquipmentSlot.LEGS),
    ARMOR_CHEST(i -> i instanceof ArmorItem a && a.m_40402_() == EquipmentSlot.CHEST),
    ARMOR_HEAD(i -> i instanceof ArmorItem a && a.m_40402_() == EquipmentSlot.HEAD),
    WEAPON(i -> i instanceof SwordItem),
    DIGGER(i -> i instanceof DiggerItem),
    /**
     * Vanilla tests for FishingRodItem, TridentItem and CrossbowItem; these three compare the
     * item's toString with an id instead.
     */
    FISHING_ROD(i -> String.valueOf(i).equals("minecraft:fishing_rod")),
    TRIDENT(i -> String.valueOf(i).equals("minecraft:trident")),
    BREAKABLE(Item::m_41465_),
    BOW(i -> i instanceof BowItem),
    WEARABLE(i -> i instanceof ArmorItem),
    CROSSBOW(i -> String.valueOf(i).equals("minecraft:crossbow")),
    VANISHABLE(i -> i.m_41465_() || i instanceof ShieldItem);

    private final Predicate<Item> test;

    EnchantmentCategory(Predicate<Item> test) {
        this.test = test;
    }

}
