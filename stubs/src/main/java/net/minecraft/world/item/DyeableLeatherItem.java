// Stand-in for Minecraft's DyeableLeatherItem: only what Materials Reworked uses.
package net.minecraft.world.item;

/**
 * Empty, unlike Minecraft's, which holds colour methods.
 */
public interface DyeableLeatherItem {
}
