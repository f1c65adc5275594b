/*
 * Arrow item that, when fired, spawns a SproutArrowEntity owned by the shooter in place of a
 * vanilla arrow, and adds two fixed, colored tooltip lines describing its effect.
 */
package net.garravio.materialsreworked.weapons;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class SproutArrowItem extends ArrowItem {
    public SproutArrowItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public AbstractArrow m_6394_(Level level, ItemStack stack, LivingEntity shooter) {
        return new SproutArrowEntity(level, shooter);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_(" Creates a walkable thread of crimson wood in its path")
                .m_130940_(ChatFormatting.RED));
        tooltip.add(Component.m_237113_("Walking On This Path Makes You Fully Resistant To Knockback")
                .m_130940_(ChatFormatting.DARK_RED));
    }
}
