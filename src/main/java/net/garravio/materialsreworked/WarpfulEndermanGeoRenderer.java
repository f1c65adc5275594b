/*
 * Renders WarpfulEnderman through GeckoLib with WarpfulEndermanGeoModel, a GlowingEyesLayer on top
 * and a shadow size of 0.5. Texture lookups from the GeckoLib side and from the Minecraft side
 * both end in m_5478_, and the render type is built from that same texture.
 */
package net.garravio.materialsreworked;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.garravio.materialsreworked.enemies.WarpfulEnderman;
import net.garravio.materialsreworked.enemies.WarpfulEndermanGeoModel;
import net.garravio.materialsreworked.enemysummons.GlowingEyesLayer;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class WarpfulEndermanGeoRenderer extends GeoEntityRenderer<WarpfulEnderman> {

    public WarpfulEndermanGeoRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new WarpfulEndermanGeoModel());
        this.f_114477_ = 0.5f;
        this.addRenderLayer(new GlowingEyesLayer(this));
    }
    
    @Override
    public ResourceLocation m_5478_(WarpfulEnderman entity) {
        // A new ResourceLocation is created on each call, always with the same namespace and path.
        return new ResourceLocation("materialsreworked", "textures/entity/warpfulman.png");
    }
    
    @Override
    public RenderType getRenderType(WarpfulEnderman animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        // The texture parameter is not used; the render type always comes from
        // m_5478_(animatable).
        return RenderType.m_110473_(m_5478_(animatable));
    }
    
    public ResourceLocation getTextureLocation(GeoAnimatable animatable) {
        // Callers must pass a WarpfulEnderman; any other GeoAnimatable throws ClassCastException
        // at this cast.
        return m_5478_((WarpfulEnderman)animatable);
    }
}
