// Stand-in for Minecraft's Slot: only what Materials Reworked uses.
package net.minecraft.world.inventory;

public class Slot {
}
