// Stand-in for Minecraft's ArmorMaterial: only what Materials Reworked uses.
package net.minecraft.world.item;

public interface ArmorMaterial {
}
