// Stand-in for Minecraft's ProjectileWeaponItem: only what Materials Reworked uses.
package net.minecraft.world.item;

import java.util.function.Predicate;

public abstract class ProjectileWeaponItem extends Item {
    public static final Predicate<ItemStack> f_43005_ = stack -> stack.m_41720_() instanceof ArrowItem;

    public ProjectileWeaponItem(Properties properties) {
        super(properties);
    }

    /** The ammunition it shoots (searched for in the inventory). */
    public abstract Predicate<ItemStack> m_6437_();

    public Predicate<ItemStack> m_6442_() {
        return m_6437_();
    }

    public abstract int m_6615_();

    @Override
    public int m_6473_() {
        return 1;
    }
}
