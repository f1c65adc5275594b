// Stand-in for Minecraft's AbstractChestBlock: only what Materials Reworked uses.
package net.minecraft.world.level.block;

public abstract class AbstractChestBlock extends Block implements EntityBlock {
    protected AbstractChestBlock(Properties properties) { super(properties); }
}
