// Stand-in for Minecraft's Potion: only what Materials Reworked uses.
package net.minecraft.world.item.alchemy;

public class Potion {
}
