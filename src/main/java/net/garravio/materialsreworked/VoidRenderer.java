/*
 * Reuses BlazeRenderer's model and drawing for Blaze entities and only replaces the texture:
 * m_5478_ returns one fixed void texture for every Blaze passed to it.
 */
package net.garravio.materialsreworked;

import net.minecraft.client.renderer.entity.BlazeRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Blaze;

public class VoidRenderer extends BlazeRenderer {
    private static final ResourceLocation TEXTURE = new ResourceLocation("materialsreworked", "textures/entity/void.png");

    public VoidRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(Blaze entity) {
        return TEXTURE;
    }
}
