// Stand-in for Minecraft's BossEvent: only what Materials Reworked uses.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

/** A boss bar: name, progress, colour, style and flags. */
public abstract class BossEvent {
    protected Component f_18840_;
    protected float f_146638_ = 1;
    protected BossBarColor f_18842_;
    protected BossBarOverlay f_18843_;
    protected boolean f_18844_;

    protected BossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        f_18840_ = name;
        f_18842_ = color;
        f_18843_ = overlay;
    }

    public Component m_18861_() { return f_18840_; }

    public void m_6456_(Component name) { f_18840_ = name; }

    public float m_142717_() { return f_146638_; }

    public void m_142711_(float progress) { f_146638_ = progress; }

    public BossEvent m_7003_(boolean darken) {
        f_18844_ = darken;
        return this;
    }

    public enum BossBarColor {
        PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE
    }

    public enum BossBarOverlay {
        PROGRESS, NOTCHED_6, NOTCHED_10, NOTCHED_12, NOTCHED_20
    }
}
