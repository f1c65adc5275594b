// Stand-in for Minecraft's CreeperModel: only what Materials Reworked uses.
package net.minecraft.client.model;

public class CreeperModel<T extends net.minecraft.world.entity.Entity> extends HierarchicalModel<T> {
}
