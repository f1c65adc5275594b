// Stand-in for GeckoLib's AnimationController: only what Materials Reworked uses.
package software.bernie.geckolib.core.animation;

public class AnimationController<T extends software.bernie.geckolib.core.animatable.GeoAnimatable> {
}
