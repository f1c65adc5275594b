/*
 * Adds a second pass over the parent renderer's VeilerModel with a separate eyes texture and its
 * own render type. The model is taken from the parent, so the layer works with any renderer whose
 * model is a VeilerModel of the same Veiler type.
 */
package net.garravio.materialsreworked;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.garravio.materialsreworked.enemies.Veiler;
import net.garravio.materialsreworked.enemies.VeilerModel;

public class VeilerEyesLayer<T extends Veiler, M extends VeilerModel<T>> extends RenderLayer<T, M>
{
    private static final ResourceLocation VEILER_EYES_TEXTURE =
            new ResourceLocation("materialsreworked", "textures/entity/veiler_eyes.png");

    public VeilerEyesLayer(RenderLayerParent<T, M> pRenderer)
    {
        super(pRenderer);
    }

    @Override
    public void m_6494_(PoseStack pMatrixStack, MultiBufferSource pBuffer, int pPackedLight, T pLivingEntity, float pLimbSwing, float pLimbSwingAmount, float pPartialTicks, float pAgeInTicks, float pNetHeadYaw, float pHeadPitch) {
        // When m_20145_() is true, this pass draws nothing; otherwise the eyes are drawn.
        if (pLivingEntity.m_20145_())
        {
            return;
        }
        else
        {
            VertexConsumer vertexconsumer = pBuffer.m_6299_(RenderType.m_110488_(VEILER_EYES_TEXTURE));
            // The light is the constant 15728880, the same value as the 0xF000F0 used in the
            // bottle renderer, rather than pPackedLight. The colour is full white and fully
            // opaque.
            this.m_117386_().m_7695_(pMatrixStack, vertexconsumer, 15728880, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        }
    }
}
