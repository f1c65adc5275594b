// Stand-in for Minecraft's CreeperModel: only what Materials Reworked uses.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.Entity;

public class CreeperModel<T extends Entity> extends HierarchicalModel<T> {
    private final ModelPart root;

    public CreeperModel(ModelPart root) {
        this.root = root;
    }

    public static LayerDefinition createBodyLayer() {
        return boxes("head -4 -8 -4 8 8 8 0 6 0;body -4 0 -2 8 12 4 0 6 0;right_front_leg -2 0 -2 4 6 4 -2 18 -4;"
            + "left_front_leg -2 0 -2 4 6 4 2 18 -4;right_hind_leg -2 0 -2 4 6 4 -2 18 4;left_hind_leg -2 0 -2 4 6 4 2 18 4");
    }

    @Override
    public ModelPart m_142109_() {
        return root;
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        look(root.m_171324_("head"), netHeadYaw, headPitch);
        swing(root.m_171324_("right_front_leg"), root.m_171324_("left_front_leg"), limbSwing, limbSwingAmount);
        swing(root.m_171324_("left_hind_leg"), root.m_171324_("right_hind_leg"), limbSwing, limbSwingAmount);
    }
}
