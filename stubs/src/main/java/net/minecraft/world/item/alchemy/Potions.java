// Stand-in for Minecraft's Potions: only what Materials Reworked uses.
package net.minecraft.world.item.alchemy;

public class Potions {
}
