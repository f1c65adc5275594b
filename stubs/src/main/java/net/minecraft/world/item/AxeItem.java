// Stand-in for Minecraft's AxeItem: only what Materials Reworked uses.
package net.minecraft.world.item;

public class AxeItem extends DiggerItem {
}
