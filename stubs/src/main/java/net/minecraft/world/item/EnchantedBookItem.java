// Stand-in for Minecraft's EnchantedBookItem: only what Materials Reworked uses.
package net.minecraft.world.item;

public class EnchantedBookItem extends Item {
}
