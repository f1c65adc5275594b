// Stand-in for Minecraft's BlockBehaviour: only what Materials Reworked uses.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
}
