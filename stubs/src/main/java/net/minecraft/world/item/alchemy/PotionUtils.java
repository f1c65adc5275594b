// Stand-in for Minecraft's PotionUtils: only what Materials Reworked uses.
package net.minecraft.world.item.alchemy;

public class PotionUtils {
}
