/*
 * Item type for warped ore, adding nothing to the Item constructor.
 */
package net.garravio.materialsreworked.item;

import net.minecraft.world.item.Item;

public class WarpedOreItem extends Item {
    public WarpedOreItem(Properties properties) {
        super(properties);
    }
}
