// Stand-in for Minecraft's IronGolemModel: only what Materials Reworked uses.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.animal.IronGolem;

/**
 * Minecraft gives this model its own pose; this stub keeps the generic one.
 */
public class IronGolemModel<T extends IronGolem> extends HierarchicalModel<T> {
    public IronGolemModel(ModelPart root) {
        super(root);
    }
}
