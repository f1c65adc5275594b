// Stand-in for Minecraft's CreativeModeTab: only what Materials Reworked uses.
package net.minecraft.world.item;

public class CreativeModeTab {
}
