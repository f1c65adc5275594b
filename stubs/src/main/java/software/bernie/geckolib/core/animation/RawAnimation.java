// Stand-in for GeckoLib's RawAnimation: only what Materials Reworked uses.
package software.bernie.geckolib.core.animation;

public final class RawAnimation {
}
