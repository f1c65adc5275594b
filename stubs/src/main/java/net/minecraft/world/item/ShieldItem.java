// Stand-in for Minecraft's ShieldItem: only what Materials Reworked uses.
package net.minecraft.world.item;

public class ShieldItem extends Item {
}
