// Stand-in for Minecraft's ThrownPotion: only what Materials Reworked uses.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/** Splashes on impact: living things within 4 blocks get the potion's effects, scaled down with distance. */
public class ThrownPotion extends ThrowableItemProjectile {
    public ThrownPotion(EntityType<? extends ThrownPotion> type, Level level) { super(type, level); }

    public ThrownPotion(Level level, LivingEntity shooter) { super(EntityType.f_20486_, shooter, level); }

    protected Item m_7881_() { return Items.f_42736_; }

    protected float m_7139_() { return 0.05F; }

    protected void m_6532_(HitResult hit) {
        super.m_6532_(hit);
        if (m_9236_().f_46443_) return;
        Entity direct = hit instanceof EntityHitResult entityHit ? entityHit.m_82443_() : null;
        // Reaches 4 blocks vertically as well; Minecraft's splash box reaches only 2 up and down.
        for (LivingEntity living : m_9236_().m_45976_(LivingEntity.class, m_20191_().m_82400_(4.0D))) {
            double dist = m_20280_(living);
            if (dist >= 16.0D) continue;
            double scale = living == direct ? 1.0D : 1.0D - Math.sqrt(dist) / 4.0D;
            for (MobEffectInstance effect : PotionUtils.m_43547_(m_7846_())) {
                int duration = (int) (scale * effect.m_19557_() + 0.5D);
                // Any duration above zero is applied here, and instant effects are not applied at
                // once; Minecraft skips 20 ticks or less.
                if (duration > 0) living.m_7292_(new MobEffectInstance(effect.m_19544_(), duration, effect.m_19564_()));
            }
        }
        m_146870_();
    }
}
