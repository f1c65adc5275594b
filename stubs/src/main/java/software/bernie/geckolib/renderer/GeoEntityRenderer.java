// Stand-in for GeckoLib's GeoEntityRenderer: only what Materials Reworked uses.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.*;
import com.mojang.math.Axis;
import java.util.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> implements GeoRenderer<T> {
    protected final GeoModel<T> model;
    protected final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    public GeoEntityRenderer<T> addRenderLayer(GeoRenderLayer<T> layer) {
        renderLayers.add(layer);
        return this;
    }

    @Override
    public ResourceLocation m_5478_(T animatable) {
        return model.getTextureResource(animatable);
    }

    public RenderType getRenderType(T animatable, ResourceLocation texture, MultiBufferSource buffers, float partialTick) {
        return RenderType.m_110458_(texture);
    }

    @Override
    public void m_7392_(T entity, float yaw, float partialTicks, PoseStack pose, MultiBufferSource buffers, int light) {
        model.handleAnimations(entity, entity.m_19879_(), new AnimationState<>());
        BakedGeoModel baked = model.getBakedModel(model.getModelResource(entity));
        RenderType renderType = getRenderType(entity, m_5478_(entity), buffers, partialTicks);
        VertexConsumer buffer = buffers.m_6299_(renderType);
        // The overlay is always the plain one, so hurt entities get no red tint, whereas GeckoLib
        // picks the overlay from a living entity's hurt and death state.
        int overlay = OverlayTexture.f_118083_;
        pose.m_85836_();
        pose.m_252781_(Axis.f_252436_.m_252977_(180 - yaw));
        actuallyRender(pose, entity, baked, renderType, buffers, buffer, false, partialTicks, light, overlay, 1, 1, 1, 1);
        for (GeoRenderLayer<T> layer : renderLayers) {
            layer.render(pose, entity, baked, renderType, buffers, buffer, partialTicks, light, overlay);
        }
        pose.m_85849_();
        super.m_7392_(entity, yaw, partialTicks, pose, buffers, light);
    }

    @Override
    public void actuallyRender(PoseStack pose, T animatable, BakedGeoModel model, RenderType renderType, MultiBufferSource buffers,
            VertexConsumer buffer, boolean isReRender, float partialTick, int light, int overlay, float r, float g, float b, float a) {
        pose.m_85836_();
        // This flips x and y and lowers by 1.501, as vanilla living-entity renderers do for
        // model-part coordinates, since the humanoid parts are drawn here in place of GeckoLib's
        // bones.
        pose.m_85841_(-1, -1, 1);
        pose.m_85837_(0, -1.501, 0);
        model.root().m_104306_(pose, buffer, light, overlay, r, g, b, a);
        pose.m_85849_();
    }
}
