/*
 * Draws a thrown bottle entity as the PHANTASM_BOTTLE item model instead of a flat sprite. Each
 * frame, m_7392_ applies the entity's own rotation angle between m_85836_ and m_85849_. It then
 * renders a freshly built item stack with the GROUND display context, and calls the superclass
 * render only after m_85849_.
 */
package net.garravio.materialsreworked;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.garravio.materialsreworked.enemies.OmenBottleProjectile;
import net.garravio.materialsreworked.item.ItemModifier;

public class OmenBottleProjectileRenderer extends EntityRenderer<OmenBottleProjectile> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("materialsreworked", "textures/item/phantasm_bottle.png");
    private final ItemRenderer itemRenderer;

    public OmenBottleProjectileRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.itemRenderer = context.m_174025_();
    }

    @Override
    public void m_7392_(OmenBottleProjectile entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();

        poseStack.m_85841_(1.0F, 1.0F, 1.0F); // Normalize size
        // The angle is read from entity.getRotationAngle() on every frame and passed straight to
        // Axis.f_252436_.m_252977_, with no blending by partialTicks.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(entity.getRotationAngle()));

        // A new stack is built each frame from the registered item supplier. The model lookup
        // receives the entity's m_9236_() and m_19879_() values with a null third argument.
        ItemStack bottleStack = new ItemStack(ItemModifier.PHANTASM_BOTTLE.get());
        BakedModel model = itemRenderer.m_174264_(bottleStack, entity.m_9236_(), null, entity.m_19879_());
        // The light argument is the constant 0xF000F0 rather than packedLight, so the bottle's
        // brightness does not follow the light where the entity is.
        itemRenderer.m_115143_(bottleStack, ItemDisplayContext.GROUND, false, poseStack,
                buffer, 0xF000F0, OverlayTexture.f_118083_, model);

        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(OmenBottleProjectile entity) {
        return TEXTURE;
    }
}
