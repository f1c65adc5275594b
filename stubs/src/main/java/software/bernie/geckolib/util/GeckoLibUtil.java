// Stand-in for GeckoLib's GeckoLibUtil: only what Materials Reworked uses.
package software.bernie.geckolib.util;

public final class GeckoLibUtil {
}
