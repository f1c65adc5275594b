// Stand-in for Minecraft's ChestBlock: only what Materials Reworked uses.
package net.minecraft.world.level.block;

public class ChestBlock extends AbstractChestBlock {
}
