/*
 * Plain item type for the rare chalice, adding nothing beyond Item.
 */
package net.garravio.materialsreworked.ItemChalice;

import net.minecraft.world.item.Item;

public class RareChaliceItem extends Item {

    public RareChaliceItem(Properties properties) {
        super(properties);
    }
}
