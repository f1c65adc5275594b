/*
 * Supplies only a static layer definition and its key for a tall, thin humanoid; no class here
 * reads the parts back. The head and body pivot at y -14, and the four limbs are 2 by 2 sticks 30
 * units long.
 */
package net.garravio.materialsreworked.enemies;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;

/* The Warpful Enderman renders through GeckoLib; this layer is the plain humanoid body registered beside it. */
public class WarpfulEndermanModel {
    /**
     * Layer key under which this definition is registered.
     */
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(new ResourceLocation("materialsreworked", "warpfulman"), "main");

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition parts = mesh.m_171576_();
        parts.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F), PartPose.m_171419_(0.0F, -14.0F, 0.0F));
        parts.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(32, 16).m_171481_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F), PartPose.m_171419_(0.0F, -14.0F, 0.0F));
        // The arms pivot at y -12 and their boxes start 2 above that, so they begin at the body's
        // top (y -14) and hang 30 units.
        parts.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(56, 0).m_171481_(-1.0F, -2.0F, -1.0F, 2.0F, 30.0F, 2.0F), PartPose.m_171419_(-5.0F, -12.0F, 0.0F));
        parts.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(56, 0).m_171481_(-1.0F, -2.0F, -1.0F, 2.0F, 30.0F, 2.0F), PartPose.m_171419_(5.0F, -12.0F, 0.0F));
        // The legs start at y -2, the body's bottom (-14 plus 12), and reach y 28.
        parts.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(56, 0).m_171481_(-1.0F, 0.0F, -1.0F, 2.0F, 30.0F, 2.0F), PartPose.m_171419_(-2.0F, -2.0F, 0.0F));
        parts.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(56, 0).m_171481_(-1.0F, 0.0F, -1.0F, 2.0F, 30.0F, 2.0F), PartPose.m_171419_(2.0F, -2.0F, 0.0F));
        // The texture is 64 by 32, and all four limbs share the region at 56, 0.
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }
}
