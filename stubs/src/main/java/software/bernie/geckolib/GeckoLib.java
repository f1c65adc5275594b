// Stand-in for GeckoLib's GeckoLib: only what Materials Reworked uses.
package software.bernie.geckolib;

public class GeckoLib {
    public static volatile boolean hasInitialized;

    public static void initialize() {
        hasInitialized = true;
    }
}
