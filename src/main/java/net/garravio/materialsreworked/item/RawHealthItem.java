/*
 * Declares an item type with no behaviour beyond what Item provides.
 */
package net.garravio.materialsreworked.item;

import net.minecraft.world.item.Item;

public class RawHealthItem extends Item {
    public RawHealthItem(Properties properties) {
        super(properties);
    }
}
