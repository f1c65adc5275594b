// Stand-in for GeckoLib's BakedGeoModel: only what Materials Reworked uses.
package software.bernie.geckolib.cache.object;

public class BakedGeoModel {
}
