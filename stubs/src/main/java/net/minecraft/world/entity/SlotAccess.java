// Stand-in for Minecraft's SlotAccess: only what Materials Reworked uses.
package net.minecraft.world.entity;

public interface SlotAccess {
}
