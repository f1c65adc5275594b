// Stand-in for Minecraft's HierarchicalModel: only what Materials Reworked uses.
package net.minecraft.client.model;

public abstract class HierarchicalModel<E extends net.minecraft.world.entity.Entity> extends EntityModel<E> {
}
