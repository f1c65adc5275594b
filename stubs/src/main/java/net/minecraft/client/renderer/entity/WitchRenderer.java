// Stand-in for Minecraft's WitchRenderer: only what Materials Reworked uses.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.WitchModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Witch;

public class WitchRenderer extends MobRenderer<Witch, WitchModel<Witch>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/witch.png");

    public WitchRenderer(EntityRendererProvider.Context context) {
        // Adds no held-item layer, unlike Minecraft's witch renderer.
        super(context, new WitchModel<>(context.m_174023_(ModelLayers.f_171213_)), 0.5f);
    }

    @Override
    public ResourceLocation m_5478_(Witch entity) {
        return TEXTURE;
    }
}
