/*
 * Client renderer that draws SproutArrowEntity with the stock arrow model and the vanilla arrow
 * texture, so in flight it looks like a normal arrow.
 */
package net.garravio.materialsreworked.weapons;

import net.minecraft.client.renderer.entity.ArrowRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class SproutArrowRenderer extends ArrowRenderer<SproutArrowEntity> {
    public static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/projectiles/arrow.png");

    public SproutArrowRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(SproutArrowEntity entity) {
        return TEXTURE;
    }
}
