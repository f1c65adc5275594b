// Stand-in for Minecraft's WitchModel: only what Materials Reworked uses.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.Entity;

public class WitchModel<T extends Entity> extends HierarchicalModel<T> {
    private final ModelPart root;

    public WitchModel(ModelPart root) {
        this.root = root;
    }

    public static LayerDefinition createBodyLayer() {
        return boxes("head -4 -10 -4 8 10 8 0 0 0;nose -1 -1 -6 2 4 2 0 -2 0;hat -5 -10.5 -5 10 2 10 0 0 0;hat_top -3.5 -14.5 -3.5 7 4 7 0 0 0;"
            + "body -4 0 -3 8 12 6 0 0 0;arms -4 2 -2 8 4 4 0 3 -1;right_leg -2 0 -2 4 12 4 -2 12 0;left_leg -2 0 -2 4 12 4 2 12 0");
    }

    @Override
    public ModelPart m_142109_() {
        return root;
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        for (String part : new String[] {"head", "nose", "hat", "hat_top"}) {
            look(root.m_171324_(part), netHeadYaw, headPitch);
        }
        swing(root.m_171324_("right_leg"), root.m_171324_("left_leg"), limbSwing, limbSwingAmount * 0.7f);
    }
}
