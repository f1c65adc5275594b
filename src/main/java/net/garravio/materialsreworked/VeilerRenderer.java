/*
 * Renders a Veiler with VeilerModel, a fixed texture, an eyes layer and a shadow radius of zero.
 * Its m_7523_ override adds a half-turn to the yaw. Then, when the entity's m_33461_() is
 * non-null, it applies that value's rotation around a point half a unit up.
 */
package net.garravio.materialsreworked;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.garravio.materialsreworked.enemies.Veiler;
import net.garravio.materialsreworked.enemies.VeilerModel;

public class VeilerRenderer extends MobRenderer<Veiler, VeilerModel<Veiler>> {
    private static final ResourceLocation TEXTURE_LOCATION = new ResourceLocation("materialsreworked", "textures/entity/veiler.png");
    /**
     * Public so that VeilerHeadLayer can bake its head model from this layer location.
     */
    public static final ModelLayerLocation VEILER_HEAD = new ModelLayerLocation(new ResourceLocation("materialsreworked", "veiler_head"), "main");

    public VeilerRenderer(EntityRendererProvider.Context context) {
        super(context, new VeilerModel<>(context.m_174023_(VeilerModel.LAYER_LOCATION)), 0.0F);
        this.m_115326_(new VeilerEyesLayer<>(this));
    }

    @Override
    public ResourceLocation m_5478_(Veiler entity) {
        return TEXTURE_LOCATION;
    }

    @Override
    protected void m_7523_(Veiler pEntityLiving, PoseStack pPoseStack, float pAgeInTicks, float pRotationYaw, float pPartialTicks) {
        // Example: a yaw of 30 reaches the superclass as 210. The 0.5 and -0.5 offsets on y
        // bracket the rotation so that it pivots half a unit up. When m_33461_() is null, the two
        // offsets simply cancel with no rotation between them.
        super.m_7523_(pEntityLiving, pPoseStack, pAgeInTicks, pRotationYaw + 180, pPartialTicks);
        pPoseStack.m_85837_(0.0D, 0.5D, 0.0D);
        if (pEntityLiving.m_33461_() != null) {
            pPoseStack.m_252781_(pEntityLiving.m_33461_().m_122424_().m_253075_());
        }
        pPoseStack.m_85837_(0.0D, -0.5D, 0.0D);
    }
}
