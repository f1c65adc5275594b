// Stand-in for Minecraft's BookItem: only what Materials Reworked uses.
package net.minecraft.world.item;

public class BookItem extends Item {
}
