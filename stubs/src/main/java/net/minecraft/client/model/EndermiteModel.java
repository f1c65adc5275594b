// Stand-in for Minecraft's EndermiteModel: only what Materials Reworked uses.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.Entity;

public class EndermiteModel<T extends Entity> extends HierarchicalModel<T> {
    private final ModelPart root;

    public EndermiteModel(ModelPart root) {
        this.root = root;
    }

    public static LayerDefinition createBodyLayer() {
        return boxes("segment0 -2 0 -1 4 3 2 0 21 -3.5;segment1 -3 0 -1 6 4 2 0 20 -1.5;segment2 -3 0 -1 6 4 2 0 20 0.5;"
            + "segment3 -2 0 -1 4 3 2 0 21 2.5");
    }

    @Override
    public ModelPart m_142109_() {
        return root;
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        for (int i = 0; i < 4; i++) {
            root.m_171324_("segment" + i).f_104204_ = (float) Math.cos(ageInTicks * 0.9f + i * 0.5f) * 0.1f * (1 + Math.abs(i - 2));
        }
    }
}
