// Stand-in for Minecraft's CreeperRenderer: only what Materials Reworked uses.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.CreeperModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Creeper;

public class CreeperRenderer extends MobRenderer<Creeper, CreeperModel<Creeper>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/creeper/creeper.png");

    public CreeperRenderer(EntityRendererProvider.Context context) {
        super(context, new CreeperModel<>(context.m_174023_(ModelLayers.f_171285_)), 0.5f);
    }

    @Override
    protected void m_7546_(Creeper entity, PoseStack pose, float partialTicks) {
        float swell = entity.m_32320_(partialTicks);
        // Scales linearly with swell, unlike Minecraft, which raises swell to the fourth power and
        // adds a wobble.
        pose.m_85841_(1 + swell * 0.4f, 1 + swell * 0.1f, 1 + swell * 0.4f);
    }

    @Override
    public ResourceLocation m_5478_(Creeper entity) {
        return TEXTURE;
    }
}
