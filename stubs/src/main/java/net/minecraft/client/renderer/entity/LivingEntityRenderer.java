// Stand-in for Minecraft's LivingEntityRenderer: only what Materials Reworked uses.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import java.util.*;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;

/** The walk cycle comes from the entity's horizontal speed (amount) and age (position). */
public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T>
        implements RenderLayerParent<T, M> {
    protected M f_115290_;
    protected final List<RenderLayer<T, M>> f_115291_ = new ArrayList<>();

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        f_115290_ = model;
        f_114477_ = shadowRadius;
    }

    public final boolean m_115326_(RenderLayer<T, M> layer) {
        return f_115291_.add(layer);
    }

    @Override
    public M m_7200_() {
        return f_115290_;
    }

    @Override
    public void m_7392_(T entity, float yaw, float partialTicks, PoseStack pose, MultiBufferSource buffers, int light) {
        pose.m_85836_();
        f_115290_.f_102610_ = entity.m_6162_();
        // Body rotation is read without smoothing, unlike Minecraft, which interpolates it by
        // partial ticks.
        float bodyRot = entity.f_20883_;
        float headYaw = entity.m_6080_() - bodyRot;
        float pitch = entity.m_146909_();
        float age = entity.f_19797_ + partialTicks;
        m_7523_(entity, pose, age, bodyRot, partialTicks);
        pose.m_85841_(-1, -1, 1);
        m_7546_(entity, pose, partialTicks);
        pose.m_85837_(0, -1.501, 0);
        float amount = Math.min(1, (float) entity.m_20184_().m_165924_() * 4);
        float swing = age * amount;
        f_115290_.m_6839_(entity, swing, amount, partialTicks);
        f_115290_.m_6973_(entity, swing, amount, age, headYaw, pitch);
        if (!entity.m_20145_()) {
            f_115290_.m_7695_(pose, buffers.m_6299_(f_115290_.m_103119_(m_5478_(entity))), light, m_115338_(entity, 0), 1, 1, 1, 1);
        }
        for (RenderLayer<T, M> layer : f_115291_) {
            layer.m_6494_(pose, buffers, light, entity, swing, amount, partialTicks, age, headYaw, pitch);
        }
        pose.m_85849_();
        super.m_7392_(entity, yaw, partialTicks, pose, buffers, light);
    }

    protected void m_7523_(T entity, PoseStack pose, float ageInTicks, float rotationYaw, float partialTicks) {
        // Only turns the body, while Minecraft also tips over dying entities and handles sleeping
        // poses.
        pose.m_252781_(Axis.f_252436_.m_252977_(180 - rotationYaw));
    }

    protected void m_7546_(T entity, PoseStack pose, float partialTicks) {
    }

    public static int m_115338_(LivingEntity entity, float whiteOverlay) {
        // Ignores death time, while Minecraft also picks the hurt row while the entity is dying.
        return OverlayTexture.m_118093_((int) (whiteOverlay * 15), entity.f_20916_ > 0 ? 3 : 10);
    }
}
