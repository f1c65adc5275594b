// Stand-in for Minecraft's BlazeModel: only what Materials Reworked uses.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.Entity;

public class BlazeModel<T extends Entity> extends HierarchicalModel<T> {
    private final ModelPart root;

    public BlazeModel(ModelPart root) {
        this.root = root;
    }

    public static LayerDefinition createBodyLayer() {
        StringBuilder spec = new StringBuilder("head -4 -4 -4 8 8 8 0 0 0");
        for (int i = 0; i < 8; i++) {
            spec.append(";part").append(i).append(" 0 0 0 2 8 2 0 0 0");
        }
        return boxes(spec.toString());
    }

    @Override
    public ModelPart m_142109_() {
        return root;
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        for (int i = 0; i < 8; i++) {
            ModelPart rod = root.m_171324_("part" + i);
            double a = ageInTicks * 0.1 + i * Math.PI / 4;
            rod.f_104200_ = (float) Math.cos(a) * 9;
            rod.f_104202_ = (float) Math.sin(a) * 9;
            rod.f_104201_ = (i % 2 == 0 ? -2 : 6) + (float) Math.sin(ageInTicks * 0.25 + i);
        }
        look(root.m_171324_("head"), netHeadYaw, headPitch);
    }
}
