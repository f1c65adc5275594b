// Stand-in for Minecraft's ArrowItem: only what Materials Reworked uses.
package net.minecraft.world.item;

public class ArrowItem extends Item {
}
