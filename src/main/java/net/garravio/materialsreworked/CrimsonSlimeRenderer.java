/*
 * Draws crimson slimes with the vanilla slime renderer it extends. It overrides only m_5478_, so
 * every slime passed gets the fixed crimson_slime.png mod texture whatever its size or state.
 */
package net.garravio.materialsreworked;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.SlimeRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Slime;

public class CrimsonSlimeRenderer extends SlimeRenderer {
    private static final ResourceLocation TEXTURE = new ResourceLocation(MaterialsReworked.MOD_ID, "textures/entity/crimson_slime.png");

    public CrimsonSlimeRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(Slime entity) {
        return TEXTURE;
    }
}
