// Stand-in for GeckoLib's AnimationState: only what Materials Reworked uses.
package software.bernie.geckolib.core.animation;

public class AnimationState<T extends software.bernie.geckolib.core.animatable.GeoAnimatable> {
}
