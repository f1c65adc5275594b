// Stand-in for Minecraft's IronGolemModel: only what Materials Reworked uses.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.animal.IronGolem;

public class IronGolemModel<T extends IronGolem> extends HierarchicalModel<T> {
    private final ModelPart root;

    public IronGolemModel(ModelPart root) {
        this.root = root;
    }

    public static LayerDefinition createBodyLayer() {
        return boxes("head -4 -12 -5 8 10 8 0 -7 -2;body -9 -2 -6 18 12 11 0 -7 0;right_arm -2 -2.5 -3 4 30 6 -11 -7 0;"
            + "left_arm -2 -2.5 -3 4 30 6 11 -7 0;right_leg -3 -3 -3 6 16 5 -4 11 0;left_leg -3 -3 -3 6 16 5 5 11 0");
    }

    @Override
    public ModelPart m_142109_() {
        return root;
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        look(root.m_171324_("head"), netHeadYaw, headPitch);
        swing(root.m_171324_("right_leg"), root.m_171324_("left_leg"), limbSwing, limbSwingAmount);
        swing(root.m_171324_("left_arm"), root.m_171324_("right_arm"), limbSwing, limbSwingAmount * 0.6f);
    }
}
