// Stand-in for Minecraft's BlazeModel: only what Materials Reworked uses.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public class BlazeModel<T extends Entity> extends HierarchicalModel<T> {
    public BlazeModel(ModelPart root) {
        super(root);
    }
}
