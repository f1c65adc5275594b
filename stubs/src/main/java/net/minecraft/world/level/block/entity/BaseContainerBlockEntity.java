// Stand-in for Minecraft's BaseContainerBlockEntity: only what Materials Reworked uses.
package net.minecraft.world.level.block.entity;

public abstract class BaseContainerBlockEntity extends BlockEntity implements net.minecraft.world.Container {
}
