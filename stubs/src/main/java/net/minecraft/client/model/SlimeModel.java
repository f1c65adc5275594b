// Stand-in for Minecraft's SlimeModel: only what Materials Reworked uses.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.Entity;

public class SlimeModel<T extends Entity> extends HierarchicalModel<T> {
    private final ModelPart root;

    public SlimeModel(ModelPart root) {
        this.root = root;
    }

    public static LayerDefinition createBodyLayer() {
        return boxes("cube -4 16 -4 8 8 8 0 0 0;right_eye -3.25 18 -4.5 2 2 1 0 0 0;left_eye 1.25 18 -4.5 2 2 1 0 0 0;mouth 0 21 -4.5 1 1 1 0 0 0");
    }

    @Override
    public ModelPart m_142109_() {
        return root;
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }
}
