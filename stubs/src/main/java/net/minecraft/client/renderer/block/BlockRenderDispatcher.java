// Stand-in for Minecraft's BlockRenderDispatcher: only what Materials Reworked uses.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.*;
import net.minecraft.world.level.block.state.BlockState;

public class BlockRenderDispatcher {
    private static final ModelPart.Cube BLOCK = new ModelPart.Cube(0, 0, 0, 0, 0, 16, 16, 16, 0, 0, 0);

    public void m_110912_(BlockState state, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
        if (!state.m_60795_()) {
            // Draws one fixed full-block cube for any state that passes the check, unlike
            // Minecraft, which renders the block's own model.
            BLOCK.m_171332_(pose.m_85850_(), buffers.m_6299_(RenderType.m_110451_()), light, overlay, 1, 1, 1, 1);
        }
    }
}
