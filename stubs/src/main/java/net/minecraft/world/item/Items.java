// Stand-in for Minecraft's Items: only what Materials Reworked uses.
package net.minecraft.world.item;

public class Items {
}
