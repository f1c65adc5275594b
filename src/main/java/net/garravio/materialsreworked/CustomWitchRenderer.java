/*
 * Renders the custom witch exactly as the witch renderer it extends does; the constructor only
 * forwards the context.
 */
package net.garravio.materialsreworked;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.WitchRenderer;

public class CustomWitchRenderer extends WitchRenderer {

    public CustomWitchRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
