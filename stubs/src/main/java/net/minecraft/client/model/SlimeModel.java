// Stand-in for Minecraft's SlimeModel: only what Materials Reworked uses.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public class SlimeModel<T extends Entity> extends HierarchicalModel<T> {
    public SlimeModel(ModelPart root) {
        super(root);
    }
}
