// Stand-in for Minecraft's ItemRenderer: only what Materials Reworked uses.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public class ItemRenderer {
    private static final ModelPart.Cube SLAB = new ModelPart.Cube(0, 0, -8, -8, -0.5f, 16, 16, 1, 0, 0, 0);

    public record Baked(Item item) implements BakedModel {
    }

    public BakedModel m_174264_(ItemStack stack, Level level, LivingEntity entity, int seed) {
        // Wraps only the item and ignores level, entity and seed, unlike Minecraft, which resolves
        // a baked model.
        return new Baked(stack.m_41720_());
    }

    public void m_115143_(ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack pose, MultiBufferSource buffers,
            int light, int overlay, BakedModel model) {
        if (stack.m_41619_()) {
            return;
        }
        pose.m_85836_();
        pose.m_85841_(0.5f, 0.5f, 0.5f);
        // Draws the same half-scale slab for every item, whatever the model or display context.
        SLAB.m_171332_(pose.m_85850_(), buffers.m_6299_(RenderType.m_110458_(TextureAtlas.f_118259_)), light, overlay, 1, 1, 1, 1);
        pose.m_85849_();
    }

    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose, MultiBufferSource buffers,
            Level level, int seed) {
        m_115143_(stack, context, false, pose, buffers, light, overlay, m_174264_(stack, level, null, seed));
    }
}
