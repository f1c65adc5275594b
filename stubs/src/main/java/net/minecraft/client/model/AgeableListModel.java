// Stand-in for Minecraft's AgeableListModel: only what Materials Reworked uses.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public abstract class AgeableListModel<E extends Entity> extends EntityModel<E> {
    protected abstract Iterable<ModelPart> m_5607_();

    protected abstract Iterable<ModelPart> m_5608_();

    @Override
    public void m_7695_(PoseStack pose, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {
        pose.m_85836_();
        // Young models halve and lift every part alike, unlike the game, which scales head and
        // body separately.
        if (f_102610_) {
            pose.m_85841_(0.5f, 0.5f, 0.5f);
            pose.m_85837_(0, 1.5, 0);
        }
        for (ModelPart part : m_5607_()) {
            part.m_104306_(pose, buffer, light, overlay, r, g, b, a);
        }
        for (ModelPart part : m_5608_()) {
            part.m_104306_(pose, buffer, light, overlay, r, g, b, a);
        }
        pose.m_85849_();
    }
}
