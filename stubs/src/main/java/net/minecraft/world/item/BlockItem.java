// Stand-in for Minecraft's BlockItem: only what Materials Reworked uses.
package net.minecraft.world.item;

public class BlockItem extends Item {
}
