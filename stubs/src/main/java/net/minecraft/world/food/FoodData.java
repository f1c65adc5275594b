// Stand-in for Minecraft's FoodData: only what Materials Reworked uses.
package net.minecraft.world.food;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

/** Hunger: exhaustion burns saturation then food; a full bar heals, an empty one starves (every 80 ticks). */
public class FoodData {
    private int f_38696_ = 20;
    private float f_38697_ = 5;
    private float f_38698_;
    private int tickTimer;

    public void m_38707_(int nutrition, float saturationModifier) {
        f_38696_ = Math.min(nutrition + f_38696_, 20);
        f_38697_ = Math.min(f_38697_ + nutrition * saturationModifier * 2, f_38696_);
    }

    public void m_38710_(Player player) {
        if (f_38698_ > 4) {
            f_38698_ -= 4;
            if (f_38697_ > 0) f_38697_ = Math.max(f_38697_ - 1, 0);
            else f_38696_ = Math.max(f_38696_ - 1, 0);
        }
        boolean hurt = player.m_21223_() < player.m_21233_();
        // Only the 80-tick heal exists here; Minecraft also heals every 10 ticks from saturation
        // on a full bar.
        if (f_38696_ >= 18 && hurt || f_38696_ <= 0) {
            if (++tickTimer >= 80) {
                tickTimer = 0;
                if (f_38696_ > 0) {
                    player.m_5634_(1);
                    m_38703_(6);
                } else if (player.m_21223_() > 1) {
                    player.m_6469_(player.m_269291_().m_269064_(), 1);
                }
            }
        } else {
            tickTimer = 0;
        }
    }

    public int m_38702_() { return f_38696_; }

    public void m_38705_(int foodLevel) { f_38696_ = foodLevel; }

    public float m_38722_() { return f_38697_; }

    public void m_38703_(float exhaustion) { f_38698_ = Math.min(f_38698_ + exhaustion, 40); }

    public boolean m_38721_() { return f_38696_ < 20; }

    public void m_38715_(CompoundTag tag) {
        if (tag.m_128441_("foodLevel")) {
            f_38696_ = tag.m_128451_("foodLevel");
            f_38697_ = tag.m_128457_("foodSaturationLevel");
            f_38698_ = tag.m_128457_("foodExhaustionLevel");
        }
    }

    public void m_38719_(CompoundTag tag) {
        tag.m_128405_("foodLevel", f_38696_);
        tag.m_128350_("foodSaturationLevel", f_38697_);
        tag.m_128350_("foodExhaustionLevel", f_38698_);
    }
}
