// Stand-in for Minecraft's RenderLayerParent: only what Materials Reworked uses.
package net.minecraft.client.renderer.entity;

public interface RenderLayerParent<T extends net.minecraft.world.entity.Entity, M extends net.minecraft.client.model.EntityModel<T>> {
}
