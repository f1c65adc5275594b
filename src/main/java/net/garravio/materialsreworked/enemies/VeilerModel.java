/*
 * Client model for the Veiler with three boxes: a lid, a base and a head. Each frame, the lid
 * rises and twists by the entity's peek amount, and the head follows the view angles. The base is
 * built in the layer but never looked up, so it always keeps its rest pose.
 */
package net.garravio.materialsreworked.enemies;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;

public class VeilerModel<T extends Veiler> extends HierarchicalModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(new ResourceLocation("materialsreworked", "veiler"), "main");
    /**
     * Shared rest height for the lid and base pivots; the animation lowers the lid's y from this
     * value.
     */
    private static final float LID_Y = 24.0F;

    private final ModelPart root;
    private final ModelPart lid;
    /**
     * No field holds the base; it renders under root with no animation.
     */
    private final ModelPart head;

    public VeilerModel(ModelPart root) {
        this.root = root;
        this.lid = root.m_171324_("lid");
        this.head = root.m_171324_("head");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition parts = mesh.m_171576_();
        // Relative to their pivots, the lid spans y -16 to -4 and the base spans -8 to 0, so at
        // rest they overlap between -8 and -4.
        parts.m_171599_("lid", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-8.0F, -16.0F, -8.0F, 16.0F, 12.0F, 16.0F), PartPose.m_171419_(0.0F, LID_Y, 0.0F));
        parts.m_171599_("base", CubeListBuilder.m_171558_().m_171514_(0, 28).m_171481_(-8.0F, -8.0F, -8.0F, 16.0F, 8.0F, 16.0F), PartPose.m_171419_(0.0F, LID_Y, 0.0F));
        // The head pivots at y 12 and extends to 18, which lies inside the shell's range of 8 to
        // 24.
        parts.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 52).m_171481_(-3.0F, 0.0F, -3.0F, 6.0F, 6.0F, 6.0F), PartPose.m_171419_(0.0F, 12.0F, 0.0F));
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    @Override
    public ModelPart m_142109_() {
        return this.root;
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The lid rises and turns as the Veiler's shell opens (peek amount 0..100)
        float open = entity.getPeekAmount() / 100.0F;
        // Worked example: a peek of 50 gives open 0.5, so the lid's y becomes 24 - 4 = 20 and it
        // turns pi/8. A peek of 100 lifts it 8 units and turns it pi/4.
        this.lid.f_104201_ = LID_Y - open * 8.0F;
        this.lid.f_104204_ = open * (float) Math.PI / 4.0F;
        // Degrees converted to radians for the head's yaw and pitch.
        this.head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        this.head.f_104203_ = headPitch * ((float) Math.PI / 180F);
    }
}
