// Stand-in for the client half of a single-player game (Forge's client loading and Minecraft's client tick): only what Materials Reworked uses.
package host;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * The client: Minecraft.getInstance() with a ClientLevel that shows the server level the player is in, and a
 * LocalPlayer with the server player's UUID that follows its position (what the network would carry).
 */
public class ClientSide {
    public final Minecraft minecraft = Minecraft.m_91087_();
    private ServerPlayer followed;
    private Level shown;

    /** Client setup, layer definitions, renderers and particle providers, then every renderer is built. */
    void setup() {
        Game.modBus().post(new FMLClientSetupEvent());
        EntityRenderersEvent.RegisterLayerDefinitions layers = new EntityRenderersEvent.RegisterLayerDefinitions();
        Game.modBus().post(layers);
        Game.modBus().post(new EntityRenderersEvent.RegisterRenderers());
        Game.modBus().post(new RegisterParticleProvidersEvent(minecraft.f_91061_));
        minecraft.loadRenderers(layers);
    }

    /** One client tick: follow the first player, the client level's tick and display ticks around it, Minecraft's tick. */
    void tick(Game game) {
        if (game.players().isEmpty()) {
            return;
        }
        ServerPlayer player = game.players().get(0);
        if (player != followed || shown != player.m_9236_()) {
            followed = player;
            shown = player.m_9236_();
            minecraft.f_91073_ = new ClientLevel(player.m_9236_().m_46472_(), player.m_9236_(), Game.SEED);
            minecraft.f_91074_ = new LocalPlayer(minecraft.f_91073_, player.m_20148_(), game.names.get(player.m_20148_()));
            minecraft.f_91073_.m_7967_(minecraft.f_91074_);
        }
        LocalPlayer local = minecraft.f_91074_;
        local.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_());
        minecraft.f_91073_.tick(() -> true);
        BlockPos at = local.m_20183_();
        minecraft.f_91073_.m_104784_(at.m_123341_(), at.m_123342_(), at.m_123343_());
        minecraft.m_91398_();
    }

    /** One frame drawn into the counting buffers (GameRenderer.lastFrame). */
    public void renderFrame() {
        minecraft.f_91063_.m_109093_(0, 0L, true);
    }
}
