// Stand-in for Minecraft's RenderLayer: only what Materials Reworked uses.
package net.minecraft.client.renderer.entity.layers;

public abstract class RenderLayer<T extends net.minecraft.world.entity.Entity, M extends net.minecraft.client.model.EntityModel<T>> {
}
