/*
 * Draws a VisualBlockEntity as the block state it carries, spinning about the vertical axis at a
 * rate tied to the level's time and lit at a fixed level. An entity with no block state draws
 * nothing. The shadow size is set to zero at construction.
 */
package net.garravio.materialsreworked;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.garravio.materialsreworked.enemysummons.VisualBlockEntity;

public class VisualBlockEntityRenderer extends EntityRenderer<VisualBlockEntity> {
    private final BlockRenderDispatcher blockRenderer;

    public VisualBlockEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.blockRenderer = context.m_234597_();
        this.f_114477_ = 0.0f; // Shadow
    }

    @Override
    public void m_7392_(VisualBlockEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        BlockState blockState = entity.getBlockState();
        // A null block state returns before any pose change, so there is nothing to undo.
        if (blockState == null) return;

        poseStack.m_85836_();
        poseStack.m_85837_(-0.5, 0, -0.5);

        // Ten degrees per tick, with partialTicks added for smooth motion between ticks. Example:
        // an m_46467_() value of 40 with partialTicks 0.5 gives 405, and 405 % 360 leaves 45
        // degrees.
        float time = (entity.m_9236_().m_46467_() + partialTicks) * 10f;
        poseStack.m_85837_(0.5, 0.5, 0.5);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(time % 360f));
        poseStack.m_85837_(-0.5, -0.5, -0.5);

        int overlayCoords = OverlayTexture.f_118083_;
        // Used in place of packedLight, so the block's brightness does not depend on the light at
        // the entity's position.
        int glowLight = 240; // 240 is maximum block light.
        blockRenderer.m_110912_(blockState, poseStack, buffer, glowLight, overlayCoords);
        poseStack.m_85849_();
    }

    @Override
    public ResourceLocation m_5478_(VisualBlockEntity entity) {
        return TextureAtlas.f_118259_;
    }
}
