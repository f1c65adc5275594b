/*
 * Plain item type for the epic chalice, adding nothing beyond Item.
 */
package net.garravio.materialsreworked.ItemChalice;

import net.minecraft.world.item.Item;

public class EpicChaliceItem extends Item {

    public EpicChaliceItem(Properties properties) {
        super(properties);
    }
}
