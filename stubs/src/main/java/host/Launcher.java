// Stand-in for the game's launcher (Forge's client run): only what Materials Reworked uses.
package host;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;

/** The start: boot, log a player in, tick (args[0], default 200), draw a frame, open the creative inventory, save; print what loaded and happened. */
public class Launcher {
    public static void main(String[] args) {
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 200;
        Game game = Game.boot();
        ServerPlayer player = game.login("Dev");
        game.tick(ticks);
        game.client.renderFrame();
        game.client.openCreativeInventory();
        game.saveAll();

        System.out.println("== Loaded mod " + Game.modId());
        count("items", ForgeRegistries.ITEMS);
        count("blocks", ForgeRegistries.BLOCKS);
        count("entity types", ForgeRegistries.ENTITY_TYPES);
        count("block entity types", ForgeRegistries.BLOCK_ENTITY_TYPES);
        count("particle types", ForgeRegistries.PARTICLE_TYPES);
        count("features", ForgeRegistries.FEATURES);
        ForgeRegistry<CreativeModeTab> tabs = ForgeRegistry.of(Registries.f_279569_);
        count("creative tabs", tabs);
        count("loot modifier codecs", ForgeRegistry.of(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS));
        EventBus forge = (EventBus) MinecraftForge.EVENT_BUS;
        EventBus mods = (EventBus) Game.modBus();
        System.out.println("listeners: forge bus " + forge.listenerCount() + ", mod bus " + mods.listenerCount());

        System.out.println("== After " + ticks + " ticks (server tick " + game.server.m_129921_() + ")");
        for (ServerLevel level : game.server.m_129785_()) {
            Map<String, Integer> kinds = new TreeMap<>();
            for (Entity e : level.m_8583_()) {
                kinds.merge(String.valueOf(EntityType.m_20613_(e.m_6095_())), 1, Integer::sum);
            }
            System.out.println(level.m_46472_().m_135782_() + ": time " + level.m_46467_() + ", entities " + kinds
                    + ", sounds " + level.sounds.size() + ", particles " + level.particles.size());
        }
        System.out.printf("player %s at %.1f %.1f %.1f: health %.1f/%.1f, food %d, xp level %d%n", game.names.get(player.m_20148_()),
                player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_21223_(), player.m_21233_(),
                player.m_36324_().m_38702_(), player.f_36078_);
        System.out.println("client: level " + game.client.minecraft.f_91073_.m_46472_().m_135782_() + ", frame buffers "
                + game.client.minecraft.f_91063_.lastFrame.buffers.size() + ", creative tab items " + tabs.getKeys().stream()
                .mapToInt(id -> tabs.getValue(id).m_261235_().size()).sum());

        List<Throwable> failures = new ArrayList<>(forge.failures);
        failures.addAll(mods.failures);
        System.out.println("== Listener exceptions: " + failures.size());
        failures.forEach(t -> System.out.println("  " + t));
        // A client run keeps going until the player quits; this one stops here, exiting with 1
        // when any listener on either bus threw and 0 otherwise.
        System.exit(failures.isEmpty() ? 0 : 1);
    }

    private static void count(String what, IForgeRegistry<?> registry) {
        long own = registry.getKeys().stream().filter(k -> k.m_135827_().equals(Game.modId())).count();
        System.out.println(what + ": " + registry.getKeys().size() + " (" + own + " from the mod)");
    }
}
