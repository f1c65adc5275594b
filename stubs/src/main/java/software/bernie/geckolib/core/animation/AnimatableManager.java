// Stand-in for GeckoLib's AnimatableManager: only what Materials Reworked uses.
package software.bernie.geckolib.core.animation;

public class AnimatableManager<T extends software.bernie.geckolib.core.animatable.GeoAnimatable> {
}
