// Stand-in for Minecraft's Inventory: only what Materials Reworked uses.
package net.minecraft.world.entity.player;

public class Inventory implements net.minecraft.world.Container {
}
