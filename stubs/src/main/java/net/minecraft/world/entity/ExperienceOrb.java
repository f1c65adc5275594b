// Stand-in for Minecraft's ExperienceOrb: only what Materials Reworked uses.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

/** An amount of experience lying in the world; a player touching it (m_6123_) takes it. Gone after 6000 ticks. */
public class ExperienceOrb extends Entity {
    private int value, age;

    public ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level) { super(type, level); }

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        this(EntityType.f_20570_, level);
        m_6034_(x, y, z);
        this.value = value;
    }

    public int m_20801_() { return value; }

    /**
     * No pickup delay, Mending repair or PickupXp event here, unlike Minecraft's orb.
     */
    public void m_6123_(net.minecraft.world.entity.player.Player player) {
        if (m_213877_() || m_9236_().f_46443_) return;
        player.m_6756_(value);
        m_146870_();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (++age >= 6000) m_146870_();
    }

    @Override
    protected void m_8097_() {}

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("Value", value);
        tag.m_128405_("Age", age);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        value = tag.m_128451_("Value");
        age = tag.m_128451_("Age");
    }
}
