/*
 * Renders the glow squid ink projectile with the base entity renderer and supplies the mod's
 * glow_squid_ink_projectile.png texture through m_5478_.
 */
package net.garravio.materialsreworked;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.garravio.materialsreworked.enemysummons.GlowSquidInkProjectile;

public class GlowSquidInkProjectileRenderer extends EntityRenderer<GlowSquidInkProjectile> {

    private static final ResourceLocation TEXTURE = new ResourceLocation(MaterialsReworked.MOD_ID, "textures/entity/glow_squid_ink_projectile.png");

    public GlowSquidInkProjectileRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    /**
     * m_7392_ only forwards every argument to the superclass, so the projectile draws nothing
     * beyond what EntityRenderer itself draws. Any custom drawing would go before or after this
     * call.
     */
    @Override
    public void m_7392_(GlowSquidInkProjectile entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(GlowSquidInkProjectile entity) {
        return TEXTURE;
    }
}
