// Stand-in for Minecraft's WitherSkeleton: only what Materials Reworked uses.
package net.minecraft.world.entity.monster;

import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class WitherSkeleton extends AbstractSkeleton {
    public WitherSkeleton(EntityType<? extends WitherSkeleton> type, Level level) { super(type, level); }

    protected void m_213945_(RandomSource random, DifficultyInstance difficulty) {
        m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42383_));
    }

    public boolean m_7327_(Entity target) {
        if (!super.m_7327_(target)) return false;
        if (target instanceof LivingEntity living) living.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 200));
        return true;
    }

    protected AbstractArrow m_7932_(ItemStack arrowStack, float power) {
        AbstractArrow arrow = super.m_7932_(arrowStack, power);
        arrow.m_20254_(100);
        return arrow;
    }
}
