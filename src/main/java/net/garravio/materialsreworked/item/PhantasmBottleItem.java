/*
 * Item type for the phantasm bottle, adding nothing beyond Item.
 */
package net.garravio.materialsreworked.item;

import net.minecraft.world.item.Item;

public class PhantasmBottleItem extends Item {
    public PhantasmBottleItem(Properties properties) {
        super(properties);
    }
}
