/*
 * Renders the apparition with the wither skeleton renderer it extends and changes only the
 * texture. m_5478_ returns the fixed mod texture apparition.png for every skeleton passed, so
 * entity state never selects another.
 */
package net.garravio.materialsreworked;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.WitherSkeletonRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.AbstractSkeleton;

public class ApparitionSkeletonRenderer extends WitherSkeletonRenderer {
    private static final ResourceLocation TEXTURE = new ResourceLocation(MaterialsReworked.MOD_ID, "textures/entity/apparition.png");

    public ApparitionSkeletonRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(AbstractSkeleton entity) {
        return TEXTURE;
    }
}
