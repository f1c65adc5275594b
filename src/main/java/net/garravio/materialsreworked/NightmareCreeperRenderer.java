/*
 * Draws entities with CreeperRenderer's inherited model and behaviour, changing only the texture:
 * m_5478_ returns one fixed texture under the materialsreworked namespace for every Creeper it is
 * given.
 */
package net.garravio.materialsreworked;

import net.minecraft.client.renderer.entity.CreeperRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Creeper;

public class NightmareCreeperRenderer extends CreeperRenderer {
    private static final ResourceLocation TEXTURE = new ResourceLocation("materialsreworked", "textures/entity/nightmare_creeper.png");

    public NightmareCreeperRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(Creeper entity) {
        return TEXTURE;
    }

}
