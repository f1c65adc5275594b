// Stand-in for Minecraft's EnchantmentInstance: only what Materials Reworked uses.
package net.minecraft.world.item.enchantment;

public class EnchantmentInstance {
}
