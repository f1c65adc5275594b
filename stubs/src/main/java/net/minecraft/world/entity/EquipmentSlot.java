// Stand-in for Minecraft's EquipmentSlot: only what Materials Reworked uses.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    ;
}
