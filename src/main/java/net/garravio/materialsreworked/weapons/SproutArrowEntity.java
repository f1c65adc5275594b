package net.garravio.materialsreworked.weapons;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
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
        // Read before the parent tick runs, so the tick in which the flag changes still lays
        // blocks along its path.
        boolean flying = !this.f_36703_;
        super.m_8119_();

        if (m_9236_().f_46443_ || !flying) return;

        // Lay a walkable thread of crimson hyphae under the arrow's flight this tick
        double dx = this.m_20185_() - this.f_19854_;
        double dy = this.m_20186_() - this.f_19855_;
        double dz = this.m_20189_() - this.f_19856_;
        // Two samples per unit moved, with both ends included: a 3-unit move gives 6 steps and 7
        // samples. A zero move still gives 1 step, sampling the same point twice.
        int steps = Math.max(1, (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz) * 2));
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            BlockPos below = BlockPos.m_274561_(this.f_19854_ + dx * t, this.f_19855_ + dy * t, this.f_19856_ + dz * t).m_7495_();
            // Only air positions are filled, and positions overlapping the bounding box of the
            // entity from m_19749_ are skipped when there is one.
            if (m_9236_().m_8055_(below).m_60795_() && (m_19749_() == null || !m_19749_().m_20191_().m_82381_(new AABB(below)))) {
                m_9236_().m_46597_(below, Blocks.f_50697_.m_49966_());
            }
        }
    }
}
