// Stand-in for Minecraft's PlayerRenderer: only what Materials Reworked uses.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

public class PlayerRenderer extends LivingEntityRenderer<Player, HumanoidModel<Player>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/player/wide/steve.png");

    public PlayerRenderer(EntityRendererProvider.Context context) {
        super(context, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171162_)), 0.5f);
        m_115326_(new ItemInHandLayer<>(this, context.m_234598_()));
    }

    @Override
    public void m_7392_(Player player, float yaw, float partialTicks, PoseStack pose, MultiBufferSource buffers, int light) {
        // Posts only the pre event, while Minecraft also posts a post event after drawing.
        if (!MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player))) {
            super.m_7392_(player, yaw, partialTicks, pose, buffers, light);
        }
    }

    @Override
    public ResourceLocation m_5478_(Player player) {
        // Every player gets one fixed texture, unlike Minecraft, which returns each player's own
        // skin.
        return TEXTURE;
    }
}
