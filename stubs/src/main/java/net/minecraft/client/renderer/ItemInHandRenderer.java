// Stand-in for Minecraft's ItemInHandRenderer: only what Materials Reworked uses.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.*;

public class ItemInHandRenderer {
    private final ItemRenderer itemRenderer;

    public ItemInHandRenderer(ItemRenderer itemRenderer) {
        this.itemRenderer = itemRenderer;
    }

    public void m_269530_(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack pose,
            MultiBufferSource buffers, int light) {
        // No empty-stack check, unlike the game, which draws nothing for an empty stack.
        itemRenderer.m_115143_(stack, context, leftHand, pose, buffers, light, OverlayTexture.f_118083_,
            itemRenderer.m_174264_(stack, entity.m_9236_(), entity, entity.m_19879_()));
    }
}
