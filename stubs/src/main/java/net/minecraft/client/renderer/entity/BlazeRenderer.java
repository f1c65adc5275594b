// Stand-in for Minecraft's BlazeRenderer: only what Materials Reworked uses.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.BlazeModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Blaze;

/**
 * Lacks Minecraft's override that lights a blaze at full block light.
 */
public class BlazeRenderer extends MobRenderer<Blaze, BlazeModel<Blaze>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/blaze.png");

    public BlazeRenderer(EntityRendererProvider.Context context) {
        super(context, new BlazeModel<>(context.m_174023_(ModelLayers.f_171270_)), 0.5f);
    }

    @Override
    public ResourceLocation m_5478_(Blaze entity) {
        return TEXTURE;
    }
}
