// Stand-in for Minecraft's TooltipFlag: only what Materials Reworked uses.
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag f_256752_ = () -> false;

    boolean m_7050_();
}
