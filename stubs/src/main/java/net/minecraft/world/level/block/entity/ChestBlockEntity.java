// Stand-in for Minecraft's ChestBlockEntity: only what Materials Reworked uses.
package net.minecraft.world.level.block.entity;

public class ChestBlockEntity extends RandomizableContainerBlockEntity {
}
