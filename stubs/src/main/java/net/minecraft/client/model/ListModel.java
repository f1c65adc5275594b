// Stand-in for Minecraft's ListModel: only what Materials Reworked uses.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public abstract class ListModel<E extends Entity> extends EntityModel<E> {
    public abstract Iterable<ModelPart> m_6195_();

    @Override
    public void m_7695_(PoseStack pose, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {
        for (ModelPart part : m_6195_()) {
            part.m_104306_(pose, buffer, light, overlay, r, g, b, a);
        }
    }
}
