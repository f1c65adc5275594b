// Stand-in for Minecraft's SlotAccess: only what Materials Reworked uses.
package net.minecraft.world.entity;

import net.minecraft.world.item.ItemStack;

public interface SlotAccess {

    boolean m_142104_(ItemStack stack);
}
