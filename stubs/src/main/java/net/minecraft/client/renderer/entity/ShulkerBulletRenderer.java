// Stand-in for Minecraft's ShulkerBulletRenderer: only what Materials Reworked uses.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.projectile.ShulkerBullet;

public class ShulkerBulletRenderer extends EntityRenderer<ShulkerBullet> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/shulker/spark.png");
    private static final ModelPart.Cube CUBE = new ModelPart.Cube(0, 0, -4, -4, -1, 8, 8, 2, 0, 0, 0);

    public ShulkerBulletRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(ShulkerBullet entity, float yaw, float partialTicks, PoseStack pose, MultiBufferSource buffers, int light) {
        float age = entity.f_19797_ + partialTicks;
        pose.m_85836_();
        pose.m_85837_(0, 0.15, 0);
        pose.m_252781_(Axis.f_252436_.m_252977_(age * 6));
        pose.m_252781_(Axis.f_252529_.m_252977_(age * 9));
        pose.m_85841_(0.5f, 0.5f, 0.5f);
        // Draws one opaque cube, while Minecraft draws the bullet model inside a larger
        // translucent shell at full light.
        CUBE.m_171332_(pose.m_85850_(), buffers.m_6299_(RenderType.m_110458_(m_5478_(entity))), light, OverlayTexture.f_118083_, 1, 1, 1, 1);
        pose.m_85849_();
        super.m_7392_(entity, yaw, partialTicks, pose, buffers, light);
    }

    @Override
    public ResourceLocation m_5478_(ShulkerBullet entity) {
        return TEXTURE;
    }
}
