// Stand-in for Minecraft's Item: only what Materials Reworked uses.
package net.minecraft.world.item;

public class Item implements net.minecraft.world.level.ItemLike {
}
