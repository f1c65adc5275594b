/*
 * Client model for a humanoid-shaped mob. The layer definition builds six boxes on a 64 by 64
 * texture, and the constructor looks up the same six parts by name from the baked root. Each
 * frame, the setup turns the head to the view angles and swings the legs in opposite phase scaled
 * by walk speed. Arms and body are not posed here and are public, so other code can set their
 * rotations. As an armed model, it lets held-item rendering move to either arm's transform.
 */
package net.garravio.materialsreworked.enemies;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.ArmedModel;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HumanoidArm;

public class OmenWatcherModel<T extends Entity> extends HierarchicalModel<T> implements ArmedModel {
    /**
     * Key that links this model to its registered layer definition when the part tree is baked.
     */
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(new ResourceLocation("materialsreworked", "omen_watcher"), "main");

    private final ModelPart root;
    public final ModelPart head;
    public final ModelPart body;
    public final ModelPart rightArm;
    public final ModelPart leftArm;
    public final ModelPart rightLeg;
    public final ModelPart leftLeg;

    public OmenWatcherModel(ModelPart root) {
        this.root = root;
        // Each name must match a child added in createBodyLayer, or the lookup throws while the
        // model is built.
        this.head = root.m_171324_("head");
        this.body = root.m_171324_("body");
        this.rightArm = root.m_171324_("right_arm");
        this.leftArm = root.m_171324_("left_arm");
        this.rightLeg = root.m_171324_("right_leg");
        this.leftLeg = root.m_171324_("left_leg");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition parts = mesh.m_171576_();
        // The box arguments are the corner offset, then the size: an 8 by 8 by 8 head spanning y
        // -8 to 0, so it sits above its pivot.
        parts.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        parts.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(16, 16).m_171481_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // The arms pivot 5 units either side at y 2. Their boxes are shifted so the right arm
        // covers x -8 to -4 and the left covers 4 to 8, just outside the body's -4 to 4.
        parts.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171481_(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));
        parts.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171481_(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F), PartPose.m_171419_(5.0F, 2.0F, 0.0F));
        // The legs pivot at y 12, the bottom of the 12-tall body, 1.9 either side of centre.
        parts.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171481_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));
        parts.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171481_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F), PartPose.m_171419_(1.9F, 12.0F, 0.0F));
        // The texture is 64 by 64; the UV offsets above index into it, and both arms share one
        // region.
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    @Override
    public ModelPart m_142109_() {
        return this.root;
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Angles arrive in degrees and are multiplied by pi/180 to get radians; for example, 90
        // degrees becomes about 1.571.
        this.head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        this.head.f_104203_ = headPitch * ((float) Math.PI / 180F);
        // The walk cycle is the cosine of limb swing times 1.4 times swing amount, so an entity
        // standing still (amount 0) keeps straight legs. The left leg adds pi to swing opposite
        // the right.
        this.rightLeg.f_104203_ = (float) Math.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        this.leftLeg.f_104203_ = (float) Math.cos(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;
    }

    /**
     * Applies the chosen arm's transform to the pose stack so a held item follows that arm; any
     * arm other than LEFT uses the right arm.
     */
    @Override
    public void m_6002_(HumanoidArm arm, PoseStack poseStack) {
        (arm == HumanoidArm.LEFT ? this.leftArm : this.rightArm).m_104299_(poseStack);
    }
}
