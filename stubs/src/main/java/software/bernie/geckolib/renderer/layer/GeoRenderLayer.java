// Stand-in for GeckoLib's GeoRenderLayer: only what Materials Reworked uses.
package software.bernie.geckolib.renderer.layer;

public abstract class GeoRenderLayer<T extends software.bernie.geckolib.core.animatable.GeoAnimatable> {
}
