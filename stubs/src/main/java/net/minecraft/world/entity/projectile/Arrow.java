// Stand-in for Minecraft's Arrow: only what Materials Reworked uses.
package net.minecraft.world.entity.projectile;

import java.util.List;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.Level;

/** A plain arrow; one made from a tipped arrow carries that potion's effects to whatever it hits. */
public class Arrow extends AbstractArrow {
    private List<MobEffectInstance> effects = List.of();

    public Arrow(EntityType<? extends Arrow> type, Level level) { super(type, level); }

    public Arrow(Level level, LivingEntity shooter) { super(EntityType.f_20548_, shooter, level); }

    public void m_36878_(ItemStack stack) { effects = PotionUtils.m_43547_(stack); }

    protected void m_7761_(LivingEntity target) {
        for (MobEffectInstance e : effects) target.m_7292_(new MobEffectInstance(e.m_19544_(), Math.max(e.m_19557_() / 8, 1), e.m_19564_()));
    }

    /**
     * This is always a plain arrow, unlike Minecraft, which returns a tipped arrow when effects
     * are set.
     */
    protected ItemStack m_7941_() { return new ItemStack(Items.f_42412_); }
}
