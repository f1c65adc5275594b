// Stand-in for Minecraft's ShulkerModel: only what Materials Reworked uses.
package net.minecraft.client.model;

import java.util.List;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.monster.Shulker;

public class ShulkerModel<T extends Shulker> extends ListModel<T> {
    private final ModelPart base, lid, head;

    public ShulkerModel(ModelPart root) {
        base = root.m_171324_("base");
        lid = root.m_171324_("lid");
        head = root.m_171324_("head");
    }

    @Override
    public Iterable<ModelPart> m_6195_() {
        return List.of(base, lid, head);
    }

    /**
     * Only the head turns; the lid does not open as in the game.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        HierarchicalModel.look(head, netHeadYaw, headPitch);
    }
}
