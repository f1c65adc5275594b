/*
 * Plain item type for the common chalice, adding nothing beyond Item.
 */
package net.garravio.materialsreworked.ItemChalice;

import net.minecraft.world.item.Item;

public class CommonChaliceItem extends Item {

    public CommonChaliceItem(Properties properties) {
        super(properties);
    }
}
