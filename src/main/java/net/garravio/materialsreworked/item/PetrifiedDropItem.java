/*
 * Item type for the petrified drop, adding nothing beyond Item.
 */
package net.garravio.materialsreworked.item;

import net.minecraft.world.item.Item;

public class PetrifiedDropItem extends Item {
    public PetrifiedDropItem(Properties properties) {
        super(properties);
    }
}
