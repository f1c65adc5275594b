// Stand-in for Minecraft's EndermiteModel: only what Materials Reworked uses.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public class EndermiteModel<T extends Entity> extends HierarchicalModel<T> {
    public EndermiteModel(ModelPart root) {
        super(root);
    }
}
