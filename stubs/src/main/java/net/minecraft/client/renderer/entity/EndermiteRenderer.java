// Stand-in for Minecraft's EndermiteRenderer: only what Materials Reworked uses.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EndermiteModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Endermite;

public class EndermiteRenderer extends MobRenderer<Endermite, EndermiteModel<Endermite>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/endermite.png");

    public EndermiteRenderer(EntityRendererProvider.Context context) {
        super(context, new EndermiteModel<>(context.m_174023_(ModelLayers.f_171143_)), 0.3f);
    }

    @Override
    public ResourceLocation m_5478_(Endermite entity) {
        return TEXTURE;
    }
}
