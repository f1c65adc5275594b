/*
 * Renders OmenWatcher with its own OmenWatcherModel, a held-item layer and a fixed texture. Before
 * each draw, m_7392_ has an OmenWatcherAnimation update the renderer's f_115290_ field for the
 * entity and the partial tick. The MobRenderer draw then runs on that updated state.
 */
package net.garravio.materialsreworked;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;
import net.garravio.materialsreworked.enemies.OmenWatcher;
import net.garravio.materialsreworked.enemies.OmenWatcherAnimation;
import net.garravio.materialsreworked.enemies.OmenWatcherModel;

public class OmenWatcherRenderer extends MobRenderer<OmenWatcher, OmenWatcherModel<OmenWatcher>>
{
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("materialsreworked", "textures/entity/omen_watcher.png");
    /**
     * There is one animation object per renderer, so every OmenWatcher drawn through this renderer
     * goes through the same instance.
     */
    private final OmenWatcherAnimation animation = new OmenWatcherAnimation();

    public OmenWatcherRenderer(EntityRendererProvider.Context context)
    {
        super(context, new OmenWatcherModel<>(context.m_174023_(OmenWatcherModel.LAYER_LOCATION)), 0.5F);
        this.m_115326_(new ItemInHandLayer<>(this, context.m_234598_()));
    }

    @Override
    public void m_7392_(OmenWatcher entity, float entityYaw, float partialTick, PoseStack poseStack,
                        MultiBufferSource buffer, int packedLight)
    {
        // This runs before super.m_7392_ so that the update is already in place when the
        // superclass draws this entity in the same frame.
        this.animation.updateAnimation(entity, this.f_115290_, partialTick);
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(OmenWatcher entity)
    {
        return TEXTURE;
    }
}
