// Stand-in for Minecraft's SkeletonRenderer: only what Materials Reworked uses.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.SkeletonModel;
import net.minecraft.client.model.geom.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.AbstractSkeleton;

public class SkeletonRenderer extends HumanoidMobRenderer<AbstractSkeleton, SkeletonModel<AbstractSkeleton>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/skeleton/skeleton.png");

    public SkeletonRenderer(EntityRendererProvider.Context context) {
        this(context, ModelLayers.f_171236_);
    }

    public SkeletonRenderer(EntityRendererProvider.Context context, ModelLayerLocation layer) {
        // Adds no armor layer, unlike Minecraft, which gives skeletons inner and outer armor
        // models.
        super(context, new SkeletonModel<>(context.m_174023_(layer)), 0.5f);
    }

    @Override
    public ResourceLocation m_5478_(AbstractSkeleton entity) {
        return TEXTURE;
    }
}
