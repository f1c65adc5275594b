// Stand-in for Minecraft's WitchModel: only what Materials Reworked uses.
package net.minecraft.client.model;

public class WitchModel<T extends net.minecraft.world.entity.Entity> extends HierarchicalModel<T> {
}
