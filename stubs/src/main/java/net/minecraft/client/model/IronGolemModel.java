// Stand-in for Minecraft's IronGolemModel: only what Materials Reworked uses.
package net.minecraft.client.model;

public class IronGolemModel<T extends net.minecraft.world.entity.animal.IronGolem> extends HierarchicalModel<T> {
}
