// Stand-in for Minecraft's RandomizableContainerBlockEntity: only what Materials Reworked uses.
package net.minecraft.world.level.block.entity;

public abstract class RandomizableContainerBlockEntity extends BaseContainerBlockEntity {
}
