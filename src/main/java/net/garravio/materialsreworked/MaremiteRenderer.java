/*
 * Renders maremites with the endermite renderer it extends. It overrides m_5478_ so every
 * endermite passed in gets the fixed maremite.png mod texture.
 */
package net.garravio.materialsreworked;

import net.minecraft.client.renderer.entity.EndermiteRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Endermite;

public class MaremiteRenderer extends EndermiteRenderer {
    private static final ResourceLocation TEXTURE = new ResourceLocation(MaterialsReworked.MOD_ID, "textures/entity/maremite.png");

    public MaremiteRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(Endermite endermite) {
        return TEXTURE;
    }
}
