// Stand-in for Minecraft's SkeletonModel: only what Materials Reworked uses.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.RangedAttackMob;

/** A humanoid with thin limbs that raises its arms while aggressive. */
public class SkeletonModel<T extends Mob & RangedAttackMob> extends HumanoidModel<T> {
    public SkeletonModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0);
        HumanoidModel.limbs(mesh.m_171576_(), "arm", 5, 2, -2, 2, CubeDeformation.f_171458_);
        HumanoidModel.limbs(mesh.m_171576_(), "leg", 2, 12, 0, 2, CubeDeformation.f_171458_);
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        if (entity.m_5912_()) {
            f_102811_.f_104203_ = f_102812_.f_104203_ = (float) (-Math.PI / 2);
        }
    }
}
