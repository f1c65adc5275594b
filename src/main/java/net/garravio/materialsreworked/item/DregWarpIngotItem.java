/*
 * Item type for the dreg warp ingot, adding nothing beyond Item.
 */
package net.garravio.materialsreworked.item;

import net.minecraft.world.item.Item;

public class DregWarpIngotItem extends Item {
    public DregWarpIngotItem(Properties properties) {
        super(properties);
    }
}
