// Stand-in for GeckoLib's GeoRenderer: only what Materials Reworked uses.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

/**
 * Only actuallyRender is declared, unlike GeckoLib's fuller interface.
 */
public interface GeoRenderer<T extends GeoAnimatable> {
    void actuallyRender(PoseStack pose, T animatable, BakedGeoModel model, RenderType renderType, MultiBufferSource buffers,
            VertexConsumer buffer, boolean isReRender, float partialTick, int light, int overlay, float r, float g, float b, float a);
}
