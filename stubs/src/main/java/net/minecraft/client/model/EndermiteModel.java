// Stand-in for Minecraft's EndermiteModel: only what Materials Reworked uses.
package net.minecraft.client.model;

public class EndermiteModel<T extends net.minecraft.world.entity.Entity> extends HierarchicalModel<T> {
}
