// Stand-in for Minecraft's Enchantments: only what Materials Reworked uses.
package net.minecraft.world.item.enchantment;

public class Enchantments {
}
