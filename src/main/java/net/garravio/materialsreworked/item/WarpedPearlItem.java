/*
 * Plain item type with no behaviour beyond Item; properties pass straight through.
 */
package net.garravio.materialsreworked.item;

import net.minecraft.world.item.Item;

public class WarpedPearlItem extends Item {

    public WarpedPearlItem(Properties pProperties) {
        super(pProperties);
    }
}
