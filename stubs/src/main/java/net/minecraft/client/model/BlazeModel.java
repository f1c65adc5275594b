// Stand-in for Minecraft's BlazeModel: only what Materials Reworked uses.
package net.minecraft.client.model;

public class BlazeModel<T extends net.minecraft.world.entity.Entity> extends HierarchicalModel<T> {
}
