// Stand-in for Minecraft's TieredItem: only what Materials Reworked uses.
package net.minecraft.world.item;

public class TieredItem extends Item {
}
