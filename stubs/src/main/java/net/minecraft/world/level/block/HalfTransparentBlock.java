// Stand-in for Minecraft's HalfTransparentBlock: only what Materials Reworked uses.
package net.minecraft.world.level.block;

public class HalfTransparentBlock extends Block {
}
