/*
 * Draws the void encasing projectile as the PHANTASM_EYE item model spinning about the vertical
 * axis. Each frame it builds a fresh item stack, looks up its model, passes 1.5 on each axis to
 * m_85841_ and applies a rotation from the entity's age. It then draws the model with the GROUND
 * display context and packedLight, and the superclass render runs last.
 */
package net.garravio.materialsreworked;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.garravio.materialsreworked.enemies.VoidEncasingProjectile;
import net.garravio.materialsreworked.item.ItemModifier;

public class VoidEncasingProjectileRenderer extends EntityRenderer<VoidEncasingProjectile> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("materialsreworked", "textures/entity/void_encasing_projectile.png");

    private final ItemRenderer itemRenderer;

    public VoidEncasingProjectileRenderer(EntityRendererProvider.Context context) {
        super(context);

        this.itemRenderer = context.m_174025_();
        // The shadow size, smaller than the 0.5 set for the Warpful enderman.
        this.f_114477_ = 0.15F;
    }

    @Override
    public void m_7392_(VoidEncasingProjectile entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();
        poseStack.m_85841_(1.5F, 1.5F, 1.5F);

        // A new stack is built each frame from the registered item supplier. m_174264_ receives
        // the entity's m_9236_() and m_19879_() values with a null third argument.
        ItemStack itemStack = new ItemStack(ItemModifier.PHANTASM_EYE.get());
        BakedModel model = itemRenderer.m_174264_(itemStack, entity.m_9236_(), null, entity.m_19879_());
        // Twenty degrees per tick of f_19797_, smoothed with partialTicks and not wrapped. Age 9
        // with partialTicks 0.5 gives 190 degrees, and larger ages simply keep growing.
        float rotation = ((entity.f_19797_ + partialTicks) * 20f);
        poseStack.m_252781_(com.mojang.math.Axis.f_252436_.m_252977_(rotation));
        // Unlike the bottle renderer, this passes packedLight, so the eye takes the light at the
        // entity's position.
        itemRenderer.m_115143_(
                itemStack,
                ItemDisplayContext.GROUND,
                false,
                poseStack,
                buffer,
                packedLight,
                OverlayTexture.f_118083_,
                model
        );

        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(VoidEncasingProjectile entity) {
        return TEXTURE;
    }
}
