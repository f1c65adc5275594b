// Stand-in for GeckoLib's AnimatableInstanceCache: only what Materials Reworked uses.
package software.bernie.geckolib.core.animatable.instance;

public abstract class AnimatableInstanceCache {
}
