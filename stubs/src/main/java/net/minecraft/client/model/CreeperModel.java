// Stand-in for Minecraft's CreeperModel: only what Materials Reworked uses.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public class CreeperModel<T extends Entity> extends HierarchicalModel<T> {
    public CreeperModel(ModelPart root) {
        super(root);
    }
}
