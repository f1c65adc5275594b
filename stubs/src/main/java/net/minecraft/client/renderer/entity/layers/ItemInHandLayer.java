// Stand-in for Minecraft's ItemInHandLayer: only what Materials Reworked uses.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import net.minecraft.client.model.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public class ItemInHandLayer<T extends LivingEntity, M extends EntityModel<T> & ArmedModel> extends RenderLayer<T, M> {
    private final ItemInHandRenderer itemInHandRenderer;

    public ItemInHandLayer(RenderLayerParent<T, M> parent, ItemInHandRenderer itemInHandRenderer) {
        super(parent);
        this.itemInHandRenderer = itemInHandRenderer;
    }

    @Override
    public void m_6494_(PoseStack pose, MultiBufferSource buffers, int light, T entity, float limbSwing, float limbSwingAmount,
            float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // Main hand always goes to the right arm, unlike Minecraft, which follows the entity's
        // main arm and shrinks items for babies.
        renderArm(entity, entity.m_21205_(), HumanoidArm.RIGHT, pose, buffers, light);
        renderArm(entity, entity.m_21206_(), HumanoidArm.LEFT, pose, buffers, light);
    }

    protected void renderArm(T entity, ItemStack stack, HumanoidArm arm, PoseStack pose, MultiBufferSource buffers, int light) {
        if (stack.m_41619_()) {
            return;
        }
        boolean left = arm == HumanoidArm.LEFT;
        pose.m_85836_();
        m_117386_().m_6002_(arm, pose);
        pose.m_252781_(Axis.f_252529_.m_252977_(-90));
        pose.m_85837_((left ? -1 : 1) / 16.0, 0.125, -0.625);
        itemInHandRenderer.m_269530_(entity, stack,
            left ? ItemDisplayContext.THIRD_PERSON_LEFT_HAND : ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, left, pose, buffers, light);
        pose.m_85849_();
    }
}
