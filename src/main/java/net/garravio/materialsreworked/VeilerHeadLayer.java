/*
 * Draws an extra head model over a Veiler only while it is peeking. The head is a ShulkerModel
 * baked once from VeilerRenderer.VEILER_HEAD. Each frame it takes state from the parent model and
 * is set up with the entity's limb, age and head angles. It is then drawn with the veiler texture,
 * packedLight and an overlay from LivingEntityRenderer.m_115338_.
 */
package net.garravio.materialsreworked;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.ShulkerModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.garravio.materialsreworked.enemies.Veiler;

public class VeilerHeadLayer extends RenderLayer<Veiler, ShulkerModel<Veiler>> {
    private final ShulkerModel<Veiler> headModel;
    private static final ResourceLocation TEXTURE_LOCATION = new ResourceLocation("materialsreworked", "textures/entity/veiler.png");

    public VeilerHeadLayer(RenderLayerParent<Veiler, ShulkerModel<Veiler>> parent, EntityModelSet modelSet) {
        super(parent);
        // Built once from VeilerRenderer.VEILER_HEAD and reused on every frame for the life of the
        // layer.
        this.headModel = new ShulkerModel<>(modelSet.m_171103_(VeilerRenderer.VEILER_HEAD));
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, Veiler entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // A peek amount of zero or less skips the head entirely.
        if (entity.getPeekAmount() > 0) {
            VertexConsumer vertexconsumer = buffer.m_6299_(RenderType.m_110458_(TEXTURE_LOCATION));
            // The order matters: the parent's state is handed to the head first, then m_6973_ sets
            // it up with this frame's angles, and only after that is the head drawn.
            this.m_117386_().m_102624_(this.headModel);
            this.headModel.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
            this.headModel.m_7695_(poseStack, vertexconsumer, packedLight, LivingEntityRenderer.m_115338_(entity, 0.0f), 1.0f, 1.0f, 1.0f, 1.0f);
        }
    }
}
