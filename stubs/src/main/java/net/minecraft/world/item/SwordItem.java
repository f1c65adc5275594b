// Stand-in for Minecraft's SwordItem: only what Materials Reworked uses.
package net.minecraft.world.item;

public class SwordItem extends TieredItem {
}
