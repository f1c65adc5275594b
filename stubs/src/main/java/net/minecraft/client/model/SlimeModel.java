// Stand-in for Minecraft's SlimeModel: only what Materials Reworked uses.
package net.minecraft.client.model;

public class SlimeModel<T extends net.minecraft.world.entity.Entity> extends HierarchicalModel<T> {
}
