// Stand-in for Minecraft's EnchantmentHelper: only what Materials Reworked uses.
package net.minecraft.world.item.enchantment;

public class EnchantmentHelper {
}
