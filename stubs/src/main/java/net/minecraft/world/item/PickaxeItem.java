// Stand-in for Minecraft's PickaxeItem: only what Materials Reworked uses.
package net.minecraft.world.item;

public class PickaxeItem extends DiggerItem {
}
