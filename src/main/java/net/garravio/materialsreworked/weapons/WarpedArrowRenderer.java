/*
 * Client renderer that draws WarpedArrowEntity with the stock arrow model and the vanilla arrow
 * texture, so in flight it looks like a normal arrow.
 */
package net.garravio.materialsreworked.weapons;

import net.minecraft.client.renderer.entity.ArrowRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class WarpedArrowRenderer extends ArrowRenderer<WarpedArrowEntity> {
    public static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/projectiles/arrow.png");

    public WarpedArrowRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(WarpedArrowEntity entity) {
        return TEXTURE;
    }
}
