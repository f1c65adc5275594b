// Stand-in for Minecraft's AgeableListModel: only what Materials Reworked uses.
package net.minecraft.client.model;

public abstract class AgeableListModel<E extends net.minecraft.world.entity.Entity> extends EntityModel<E> {
}
