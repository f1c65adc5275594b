/*
 * Plain item type with no behaviour beyond Item; properties pass straight through.
 */
package net.garravio.materialsreworked.item;

import net.minecraft.world.item.Item;

public class WoolenFabricItem extends Item {

    public WoolenFabricItem(Properties properties) {
        super(properties);
    }
}
