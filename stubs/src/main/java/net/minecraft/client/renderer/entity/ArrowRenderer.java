// Stand-in for Minecraft's ArrowRenderer: only what Materials Reworked uses.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.projectile.AbstractArrow;

public abstract class ArrowRenderer<T extends AbstractArrow> extends EntityRenderer<T> {
    private static final ModelPart.Cube SHAFT = new ModelPart.Cube(0, 0, -8, -0.5f, -0.5f, 16, 1, 1, 0, 0, 0);

    public ArrowRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(T entity, float yaw, float partialTicks, PoseStack pose, MultiBufferSource buffers, int light) {
        pose.m_85836_();
        pose.m_252781_(Axis.f_252436_.m_252977_(entity.m_146908_() - 90));
        pose.m_252781_(Axis.f_252403_.m_252977_(entity.m_146909_()));
        // Draws the arrow as one fixed box, unlike Minecraft, which builds it from flat textured
        // quads.
        SHAFT.m_171332_(pose.m_85850_(), buffers.m_6299_(RenderType.m_110458_(m_5478_(entity))), light, OverlayTexture.f_118083_, 1, 1, 1, 1);
        pose.m_85849_();
        super.m_7392_(entity, yaw, partialTicks, pose, buffers, light);
    }
}
