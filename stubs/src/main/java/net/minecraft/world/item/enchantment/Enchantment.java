// Stand-in for Minecraft's Enchantment: only what Materials Reworked uses.
package net.minecraft.world.item.enchantment;

public abstract class Enchantment {
}
