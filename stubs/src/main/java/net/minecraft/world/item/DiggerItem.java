// Stand-in for Minecraft's DiggerItem: only what Materials Reworked uses.
package net.minecraft.world.item;

public class DiggerItem extends TieredItem {
}
