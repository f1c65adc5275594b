/*
 * Item type for nightmare rock, adding nothing to the Item constructor.
 */
package net.garravio.materialsreworked.item;

import net.minecraft.world.item.Item;

public class NightmareRockItem extends Item {
    public NightmareRockItem(Properties properties) {
        super(properties);
    }
}
