// Stand-in for GeckoLib's GeoModel: only what Materials Reworked uses.
package software.bernie.geckolib.model;

public abstract class GeoModel<T extends software.bernie.geckolib.core.animatable.GeoAnimatable> {
}
