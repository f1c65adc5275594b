// Stand-in for GeckoLib's GeoAnimatable: only what Materials Reworked uses.
package software.bernie.geckolib.core.animatable;

public interface GeoAnimatable {
}
