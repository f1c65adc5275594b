// Stand-in for Minecraft's Blocks: only what Materials Reworked uses.
package net.minecraft.world.level.block;

public class Blocks {
}
