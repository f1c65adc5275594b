/*
 * Draws entities with SkeletonRenderer's inherited model and behaviour, changing only the texture:
 * m_5478_ returns one fixed texture under the materialsreworked namespace for every
 * AbstractSkeleton it is given.
 */
package net.garravio.materialsreworked;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.SkeletonRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.AbstractSkeleton;

public class NetherlingRenderer extends SkeletonRenderer {
    private static final ResourceLocation TEXTURE = new ResourceLocation("materialsreworked", "textures/entity/netherling.png");

    public NetherlingRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(AbstractSkeleton entity) {
        return TEXTURE;
    }
}
