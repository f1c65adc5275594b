/*
 * Draws a fire projectile as a single textured square built by hand from four vertices, whose
 * half-width grows with the entity's lifetime. The render type is built once in the constructor
 * from the fixed texture and reused on every frame. Each frame, the square is written in the
 * current pose with white colour, packedLight and an upward normal, and then the superclass render
 * runs.
 */
package net.garravio.materialsreworked;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.garravio.materialsreworked.enemies.OmenFireProjectile;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class OmenFireProjectileRenderer extends EntityRenderer<OmenFireProjectile> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("materialsreworked", "textures/entity/omen_fire_projectile.png");
    private final RenderType renderType;

    public OmenFireProjectileRenderer(EntityRendererProvider.Context context) {
        super(context);
        // Built once per renderer instance, since TEXTURE never changes; m_5478_ returns that same
        // texture.
        this.renderType = RenderType.m_110458_(TEXTURE);
    }

    @Override
    public void m_7392_(OmenFireProjectile entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();
        poseStack.m_85841_(1.0F, 0.25F, 1.0F);
        poseStack.m_85837_(0.0, 0.0, 0.0);

        VertexConsumer vertexConsumer = buffer.m_6299_(this.renderType);

        // The half-width is 0.5 plus half a unit for every 60 units of getLifetime(). A lifetime
        // of 0 gives 0.5, 30 gives 0.75 and 60 gives 1.0. Nothing clamps it, so 120 gives 1.5.
        float size = 0.5F + (entity.getLifetime() / 60f) * 0.5F;

        PoseStack.Pose pose = poseStack.m_85850_();
        Matrix4f matrix = pose.m_252922_();
        Matrix3f normal = pose.m_252943_();

        // The corners go (-,-), (-,+), (+,+), (+,-) in x and z at y 0, each paired with the
        // texture corner on the matching side. The whole texture therefore stretches over a square
        // 2 × size wide, and all four vertices share the normal (0,1,0).
        vertexConsumer.m_252986_(matrix, -size, 0, -size).m_6122_(255, 255, 255, 255).m_7421_(0.0F, 0.0F).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_252939_(normal, 0, 1, 0).m_5752_();
        vertexConsumer.m_252986_(matrix, -size, 0, size).m_6122_(255, 255, 255, 255).m_7421_(0.0F, 1.0F).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_252939_(normal, 0, 1, 0).m_5752_();
        vertexConsumer.m_252986_(matrix, size, 0, size).m_6122_(255, 255, 255, 255).m_7421_(1.0F, 1.0F).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_252939_(normal, 0, 1, 0).m_5752_();
        vertexConsumer.m_252986_(matrix, size, 0, -size).m_6122_(255, 255, 255, 255).m_7421_(1.0F, 0.0F).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_252939_(normal, 0, 1, 0).m_5752_();

        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(OmenFireProjectile entity) {
        return TEXTURE;
    }
}
