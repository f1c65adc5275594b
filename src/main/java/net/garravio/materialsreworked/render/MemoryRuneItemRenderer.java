/*
 * Draws items for the left hand in first and third person through the object returned by
 * Minecraft.m_91087_().m_91291_(), and sends every other display context to the base class. Both
 * super constructor arguments are read from the same Minecraft instance when the renderer is
 * built.
 */
package net.garravio.materialsreworked.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class MemoryRuneItemRenderer extends BlockEntityWithoutLevelRenderer {

    public MemoryRuneItemRenderer() {
        // Both arguments are read from Minecraft.m_91087_() at construction, so creating one
        // depends on that instance being available.
        super(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_());
    }

    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext transformType, PoseStack poseStack, MultiBufferSource bufferSource, int combinedLight, int combinedOverlay) {
        // Left-hand contexts bypass the base class entirely, passing f_91073_ and 0 along;
        // right-hand, GUI, ground and every other context take the else branch.
        if (transformType == ItemDisplayContext.FIRST_PERSON_LEFT_HAND || transformType == ItemDisplayContext.THIRD_PERSON_LEFT_HAND) {
            Minecraft.m_91087_().m_91291_().m_269128_(stack, transformType, combinedLight, combinedOverlay, poseStack, bufferSource, Minecraft.m_91087_().f_91073_, 0);
        } else {
            super.m_108829_(stack, transformType, poseStack, bufferSource, combinedLight, combinedOverlay);
        }
    }
}
