/*
 * Plain item with nothing beyond Item; the constructor only forwards its properties.
 */
package net.garravio.materialsreworked.ItemChalice;

import net.minecraft.world.item.Item;

public class NightmareFusiilisItem extends Item {

    public NightmareFusiilisItem(Properties properties) {
        super(properties);
    }
}
