/*
 * Item type for crimson ore with no behaviour beyond Item.
 */
package net.garravio.materialsreworked.item;

import net.minecraft.world.item.Item;

public class CrimsonOreItem extends Item {
    public CrimsonOreItem(Properties properties) {
        super(properties);
    }
}
