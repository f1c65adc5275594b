// Stand-in for GeckoLib's PlayState: only what Materials Reworked uses.
package software.bernie.geckolib.core.object;

public enum PlayState {
    CONTINUE,
    STOP
}
