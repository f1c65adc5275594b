// Stand-in for Minecraft's ItemInHandLayer: only what Materials Reworked uses.
package net.minecraft.client.renderer.entity.layers;

public class ItemInHandLayer<T extends net.minecraft.world.entity.LivingEntity, M extends net.minecraft.client.model.EntityModel<T> & net.minecraft.client.model.ArmedModel> extends RenderLayer<T, M> {
}
