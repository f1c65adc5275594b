// Stand-in for Minecraft's ShulkerModel: only what Materials Reworked uses.
package net.minecraft.client.model;

import java.util.List;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.monster.Shulker;

public class ShulkerModel<T extends Shulker> extends ListModel<T> {
    private final ModelPart base, lid, head;

    public ShulkerModel(ModelPart root) {
        base = root.m_171324_("base");
        lid = root.m_171324_("lid");
        head = root.m_171324_("head");
    }

    public static LayerDefinition createBodyLayer() {
        return HierarchicalModel.boxes("lid -8 -16 -8 16 12 16 0 24 0;base -8 -8 -8 16 8 16 0 24 0;head -3 0 -3 6 6 6 0 12 0");
    }

    @Override
    public Iterable<ModelPart> m_6195_() {
        return List.of(base, lid, head);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        HierarchicalModel.look(head, netHeadYaw, headPitch);
    }
}
