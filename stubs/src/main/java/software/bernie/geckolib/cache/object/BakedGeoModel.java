// Stand-in for GeckoLib's BakedGeoModel: only what Materials Reworked uses.
package software.bernie.geckolib.cache.object;

import net.minecraft.client.model.geom.ModelPart;

public class BakedGeoModel {
    private final ModelPart root;

    public BakedGeoModel(ModelPart root) {
        this.root = root;
    }

    public ModelPart root() {
        return root;
    }
}
