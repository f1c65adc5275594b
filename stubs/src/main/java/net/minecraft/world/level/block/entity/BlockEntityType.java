// Stand-in for Minecraft's BlockEntityType: only what Materials Reworked uses.
package net.minecraft.world.level.block.entity;

public class BlockEntityType<T extends BlockEntity> {
}
