package net.garravio.materialsreworked.weapons;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.garravio.materialsreworked.item.ItemModifier;

public class SproutArrowEntity extends AbstractArrow {

    public SproutArrowEntity(EntityType<? extends SproutArrowEntity> entityType, Level level) {
        super(entityType, level);
    }

    public SproutArrowEntity(Level level, LivingEntity shooter) {
        super(ModEntities.SPROUT_ARROW.get(), shooter, level);
    }

    protected ItemStack m_7941_() {
        return new ItemStack(ItemModifier.SPROUT_ARROW.get());
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        if (m_9236_().f_46443_ || this.f_36703_) return;

        // Lay a walkable thread of crimson hyphae under the arrow's flight
        BlockPos below = this.m_20183_().m_7495_();
        if (m_9236_().m_8055_(below).m_60795_()) {
            m_9236_().m_46597_(below, Blocks.f_50697_.m_49966_());
        }
    }
}
