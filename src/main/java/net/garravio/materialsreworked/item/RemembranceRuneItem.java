/*
 * Item type for the remembrance rune, adding nothing beyond Item.
 */
package net.garravio.materialsreworked.item;

import net.minecraft.world.item.Item;

public class RemembranceRuneItem extends Item {
    public RemembranceRuneItem(Properties properties) {
        super(properties);
    }
}
