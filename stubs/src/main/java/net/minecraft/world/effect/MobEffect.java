// Stand-in for Minecraft's MobEffect: only what Materials Reworked uses.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

/** Regeneration heals, poison and wither hurt on their intervals; the other effects are markers read by code. */
public class MobEffect {
    private final int interval;

    public MobEffect(int interval) { this.interval = interval; }

    /** Whether the effect acts this tick (every interval >> amplifier ticks). */
    public boolean m_6584_(int duration, int amplifier) {
        if (interval == 0) return false;
        int every = interval >> amplifier;
        return every <= 0 || duration % every == 0;
    }

    public void m_6742_(LivingEntity entity, int amplifier) {
        if (this == MobEffects.f_19605_) {
            if (entity.m_21223_() < entity.m_21233_()) entity.m_5634_(1);
        } else if (this == MobEffects.f_19614_) {
            if (entity.m_21223_() > 1) entity.m_6469_(entity.m_269291_().m_269425_(), 1);
        } else if (this == MobEffects.f_19615_) {
            entity.m_6469_(entity.m_269291_().m_269251_(), 1);
        }
    }
}
