// Stand-in for Minecraft's HierarchicalModel: only what Materials Reworked uses.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.*;
import java.util.function.Function;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/** Vanilla models here pass their root and share one pose: heads look, limbs swing. */
public abstract class HierarchicalModel<E extends Entity> extends EntityModel<E> {
    private ModelPart root;

    public HierarchicalModel() {
    }

    public HierarchicalModel(Function<ResourceLocation, RenderType> renderType) {
        super(renderType);
    }

    HierarchicalModel(ModelPart root) {
        this.root = root;
    }

    public ModelPart m_142109_() {
        return root;
    }

    /**
     * The game leaves this abstract for each model; here any root with head, nose or hat parts
     * looks, and right_/left_ limb pairs swing, arms opposite to legs.
     */
    @Override
    public void m_6973_(E entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        ModelPart r = m_142109_();
        for (String part : new String[] {"head", "nose", "hat"}) {
            if (r.m_233562_(part)) {
                look(r.m_171324_(part), netHeadYaw, headPitch);
            }
        }
        for (String limb : new String[] {"leg", "arm", "front_leg", "hind_leg"}) {
            if (r.m_233562_("right_" + limb)) {
                swing(r.m_171324_("right_" + limb), r.m_171324_("left_" + limb), limbSwing, limb.startsWith("a") ? -limbSwingAmount : limbSwingAmount);
            }
        }
    }

    @Override
    public void m_7695_(PoseStack pose, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {
        m_142109_().m_104306_(pose, buffer, light, overlay, r, g, b, a);
    }

    static void look(ModelPart head, float yaw, float pitch) {
        head.f_104204_ = (float) Math.toRadians(yaw);
        head.f_104203_ = (float) Math.toRadians(pitch);
    }

    static void swing(ModelPart right, ModelPart left, float limbSwing, float amount) {
        right.f_104203_ = (float) Math.cos(limbSwing * 0.6f) * amount;
        left.f_104203_ = -right.f_104203_;
    }
}
