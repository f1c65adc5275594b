/*
 * Arrow item whose fired projectile is a WarpedArrowEntity rather than a standard arrow.
 */
package net.garravio.materialsreworked.weapons;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class WarpedArrowItem extends ArrowItem {
    public WarpedArrowItem(Item.Properties properties) {
        super(properties);
    }

    /**
     * The stack is not used; each shot builds a new WarpedArrowEntity from the level and the
     * shooter.
     */
    @Override
    public AbstractArrow m_6394_(Level level, ItemStack stack, LivingEntity shooter) {
        return new WarpedArrowEntity(level, shooter);
    }
}
