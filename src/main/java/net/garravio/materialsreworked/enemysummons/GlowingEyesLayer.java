/*
 * Render layer that draws a WarpfulEnderman's GeckoLib model a second time with the
 * warpfulman_glowmask texture. Each render call builds a RenderType from that texture with
 * RenderType.m_110488_, takes its buffer from the MultiBufferSource, and passes both to the parent
 * renderer's actuallyRender, ignoring the renderType and buffer it was given.
 */
package net.garravio.materialsreworked.enemysummons;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.garravio.materialsreworked.enemies.WarpfulEnderman;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GlowingEyesLayer extends GeoRenderLayer<WarpfulEnderman> {
    private static final ResourceLocation EYES_TEXTURE = new ResourceLocation("materialsreworked",
            "textures/entity/warpfulman_glowmask.png");

    public GlowingEyesLayer(GeoEntityRenderer<WarpfulEnderman> renderer) {
        super(renderer);
    }

    @Override
    public void render(PoseStack poseStack, WarpfulEnderman entity, BakedGeoModel bakedModel, RenderType renderType,
                       MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {

        // The render type is rebuilt from EYES_TEXTURE on every call, so the incoming renderType
        // has no effect on this pass.
        RenderType eyesRenderType = RenderType.m_110488_(EYES_TEXTURE);
        VertexConsumer eyesBuffer = bufferSource.m_6299_(eyesRenderType);

        // The true argument is GeckoLib's re-render flag; light and overlay pass through
        // unchanged, and the four 1.0 values leave colour and alpha untinted.
        getRenderer().actuallyRender(
                poseStack,
                entity,
                bakedModel,
                eyesRenderType,
                bufferSource,
                eyesBuffer,
                true,
                partialTick,
                packedLight,
                packedOverlay,
                1.0f,
                1.0f,
                1.0f,
                1.0f
        );
    }
}
