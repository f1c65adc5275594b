// Stand-in for Minecraft's BlockState: only what Materials Reworked uses.
package net.minecraft.world.level.block.state;

public class BlockState {
}
