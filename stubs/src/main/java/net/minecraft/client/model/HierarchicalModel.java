// Stand-in for Minecraft's HierarchicalModel: only what Materials Reworked uses.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.*;
import java.util.function.Function;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class HierarchicalModel<E extends Entity> extends EntityModel<E> {
    public HierarchicalModel() {
    }

    public HierarchicalModel(Function<ResourceLocation, RenderType> renderType) {
        super(renderType);
    }

    public abstract ModelPart m_142109_();

    @Override
    public void m_7695_(PoseStack pose, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {
        m_142109_().m_104306_(pose, buffer, light, overlay, r, g, b, a);
    }


    /** Root children from "name x y z w h d px py pz" boxes separated by ';'. */
    static LayerDefinition boxes(String spec) {
        MeshDefinition mesh = new MeshDefinition();
        for (String box : spec.split(";")) {
            String[] t = box.trim().split(" ");
            float[] f = new float[9];
            for (int i = 0; i < 9; i++) {
                f[i] = Float.parseFloat(t[i + 1]);
            }
            mesh.m_171576_().m_171599_(t[0], CubeListBuilder.m_171558_().m_171481_(f[0], f[1], f[2], f[3], f[4], f[5]),
                PartPose.m_171419_(f[6], f[7], f[8]));
        }
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    static void look(ModelPart head, float yaw, float pitch) {
        head.f_104204_ = (float) Math.toRadians(yaw);
        head.f_104203_ = (float) Math.toRadians(pitch);
    }

    static void swing(ModelPart a, ModelPart b, float limbSwing, float amount) {
        a.f_104203_ = (float) Math.cos(limbSwing * 0.6f) * amount;
        b.f_104203_ = -a.f_104203_;
    }
}
