// Stand-in for Minecraft's ArmorItem: only what Materials Reworked uses.
package net.minecraft.world.item;

public class ArmorItem extends Item {
}
