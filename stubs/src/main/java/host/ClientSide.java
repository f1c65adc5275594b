// Stand-in for the client half of a single-player game (Forge's client loading and Minecraft's client tick): only what Materials Reworked uses.
package host;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterNamedRenderTypesEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ForgeRegistry;

/**
 * The client: Minecraft.getInstance() with a ClientLevel that shows the server level the player is in, and a
 * LocalPlayer with the server player's UUID that follows its position, inventory (hands included) and XP level, and a
 * client copy of each other entity there (what the network would carry).
 */
public class ClientSide {
    public final Minecraft minecraft = Minecraft.m_91087_();
    private ServerPlayer followed;
    private Level shown;
    private final Map<Entity, Entity> copies = new HashMap<>();

    /** Named render types, client setup, layer definitions, renderers and particle providers, then every renderer is built. */
    void setup() {
        Game.modBus().post(new RegisterNamedRenderTypesEvent());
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
            copies.clear();
        }
        LocalPlayer local = minecraft.f_91074_;
        local.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_());
        // Every slot is copied each tick, where the game sends only slots that changed.
        for (int slot = 0; slot < player.m_150109_().m_6643_(); slot++) {
            local.m_150109_().m_6836_(slot, player.m_150109_().m_8020_(slot).m_41777_());
        }
        local.m_150109_().f_35977_ = player.m_150109_().f_35977_;
        local.f_36078_ = player.f_36078_;
        copyEntities(player);
        minecraft.f_91073_.tick(() -> true);
        BlockPos at = local.m_20183_();
        minecraft.f_91073_.m_104784_(at.m_123341_(), at.m_123342_(), at.m_123343_());
        minecraft.m_91398_();
    }

    /**
     * As the entity packets do: each other entity of the shown level gets a copy made from its type on the client level
     * (same id and UUID), its position, rotation and synched data copied each tick; the copy goes when the entity does.
     */
    private void copyEntities(ServerPlayer player) {
        for (Entity e : ((ServerLevel) shown).m_8583_()) {
            if (e == player || e.m_213877_()) {
                continue;
            }
            Entity copy = copies.get(e);
            boolean isNew = copy == null;
            if (isNew) {
                copy = e.m_6095_().m_20615_(minecraft.f_91073_);
                if (copy == null) {
                    continue;
                }
                copy.m_20234_(e.m_19879_());
                copy.m_20084_(e.m_20148_());
                copies.put(e, copy);
            }
            copy.m_7678_(e.m_20185_(), e.m_20186_(), e.m_20189_(), e.m_146908_(), e.m_146909_());
            // All synched data is copied each tick, where the game sends only values marked dirty.
            copy.m_20088_().assignValues(e.m_20088_());
            if (isNew) {
                minecraft.f_91073_.m_7967_(copy);
            }
        }
        copies.entrySet().removeIf(c -> {
            if (!c.getKey().m_213877_() && c.getKey().m_9236_() == shown) {
                return false;
            }
            c.getValue().m_146870_();
            return true;
        });
    }

    /**
     * Opening the creative inventory, as Forge builds the tabs for it: each registered tab's contents from its
     * display-items generator, BuildCreativeModeTabContentsEvent fired on the mod bus for it while it is built.
     */
    public void openCreativeInventory() {
        ForgeRegistry<CreativeModeTab> tabs = ForgeRegistry.of(Registries.f_279569_);
        CreativeModeTab.ItemDisplayParameters parameters = new CreativeModeTab.ItemDisplayParameters(FeatureFlags.f_244280_.m_247355_(), false);
        for (ResourceLocation id : tabs.getKeys()) {
            CreativeModeTab tab = tabs.getValue(id);
            tab.m_269498_(parameters);
            Game.modBus().post(new BuildCreativeModeTabContentsEvent(tab, ResourceKey.m_135785_(Registries.f_279569_, id)));
        }
    }

    /** One frame drawn into the counting buffers (GameRenderer.lastFrame). */
    public void renderFrame() {
        minecraft.f_91063_.m_109093_(0, 0L, true);
    }
}
