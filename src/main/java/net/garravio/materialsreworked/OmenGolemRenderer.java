/*
 * Renders OmenGolem with the vanilla IronGolemModel baked from the ModelLayers.f_171192_ layer, a
 * MobRenderer shadow radius of 0.7 and one fixed texture that m_5478_ returns for every entity;
 * all other behaviour is inherited from MobRenderer.
 */
package net.garravio.materialsreworked;

import net.minecraft.client.model.IronGolemModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.garravio.materialsreworked.enemies.OmenGolem;

public class OmenGolemRenderer extends MobRenderer<OmenGolem, IronGolemModel<OmenGolem>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("materialsreworked", "textures/entity/omen_golem.png");

    public OmenGolemRenderer(EntityRendererProvider.Context context) {
        super(context, new IronGolemModel<>(context.m_174023_(ModelLayers.f_171192_)), 0.7F);
    }

    @Override
    public ResourceLocation m_5478_(OmenGolem entity) {
        return TEXTURE;
    }
}
