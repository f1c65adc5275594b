// Stand-in for Minecraft's EyeOfEnder: only what Materials Reworked uses.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Flies toward (tx, ty, tz) at up to 0.3 blocks a tick and is gone after 80 ticks. */
public class EyeOfEnder extends net.minecraft.world.entity.Entity {
    /**
     * The target starts at the spawn point and nothing here moves it, so this eye never travels;
     * Minecraft's eye is aimed by a separate call.
     */
    private double tx, ty, tz;
    private int life;
    private ItemStack item = ItemStack.f_41583_;

    public EyeOfEnder(EntityType<? extends EyeOfEnder> type, Level level) { super(type, level); }

    public EyeOfEnder(Level level, double x, double y, double z) {
        this(EntityType.f_20571_, level);
        m_6034_(x, y, z);
        tx = x;
        ty = y;
        tz = z;
    }

    public void m_36972_(ItemStack stack) { item = stack.m_41777_(); }

    public void m_8119_() {
        m_6075_();
        double dx = tx - m_20185_(), dy = ty - m_20186_(), dz = tz - m_20189_(), dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
        double step = Math.min(dist, 0.3D);
        if (dist > 0) m_6034_(m_20185_() + dx / dist * step, m_20186_() + dy / dist * step, m_20189_() + dz / dist * step);
        // Only removes the eye; Minecraft's eye also plays a sound and either drops as an item or
        // breaks.
        if (++life > 80 && !m_9236_().f_46443_) m_146870_();
    }

    protected void m_8097_() {}

    protected void m_7380_(CompoundTag tag) { tag.m_128365_("Item", item.m_41739_(new CompoundTag())); }

    protected void m_7378_(CompoundTag tag) { item = ItemStack.m_41712_(tag.m_128469_("Item")); }
}
