// Stand-in for Minecraft's SlimeRenderer: only what Materials Reworked uses.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.SlimeModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Slime;

public class SlimeRenderer extends MobRenderer<Slime, SlimeModel<Slime>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/slime/slime.png");

    public SlimeRenderer(EntityRendererProvider.Context context) {
        super(context, new SlimeModel<>(context.m_174023_(ModelLayers.f_171241_)), 0.25f);
    }

    @Override
    public void m_7392_(Slime entity, float yaw, float partialTicks, PoseStack pose, MultiBufferSource buffers, int light) {
        f_114477_ = 0.25f * entity.m_33632_();
        super.m_7392_(entity, yaw, partialTicks, pose, buffers, light);
    }

    @Override
    protected void m_7546_(Slime entity, PoseStack pose, float partialTicks) {
        // Scales evenly by size, unlike Minecraft, which squashes and stretches the slime by its
        // squish.
        float size = 0.999f * entity.m_33632_();
        pose.m_85841_(size, size, size);
    }

    @Override
    public ResourceLocation m_5478_(Slime entity) {
        return TEXTURE;
    }
}
