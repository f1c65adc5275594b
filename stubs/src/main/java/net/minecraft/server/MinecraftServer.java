// Stand-in for Minecraft's MinecraftServer: only what Materials Reworked uses.
package net.minecraft.server;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.BooleanSupplier;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.registries.ForgeRegistry;

/**
 * The integrated server: the overworld, the_nether and the_end (made here, in that order), the tick count and the
 * tasks to run on it. worldDir (may be null) holds each level's saved data in <dim>/data.
 */
public class MinecraftServer {
    /** The game's structures, by the dimension that generates them. */
    private static final Map<ResourceKey<Level>, List<String>> STRUCTURE_KINDS = Map.of(
            Level.f_46428_, List.of("pillager_outpost", "mineshaft", "mineshaft_mesa", "mansion", "jungle_pyramid",
                    "desert_pyramid", "igloo", "shipwreck", "shipwreck_beached", "swamp_hut", "stronghold", "monument",
                    "ocean_ruin_cold", "ocean_ruin_warm", "buried_treasure", "village_plains", "village_desert",
                    "village_savanna", "village_snowy", "village_taiga", "ruined_portal", "ruined_portal_desert",
                    "ruined_portal_jungle", "ruined_portal_swamp", "ruined_portal_mountain", "ruined_portal_ocean",
                    "ancient_city", "trail_ruins"),
            Level.f_46429_, List.of("fortress", "nether_fossil", "bastion_remnant", "ruined_portal_nether"),
            Level.f_46430_, List.of("end_city"));
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final List<TickTask> tasks = new ArrayList<>();
    private final PlayerList playerList = new PlayerList(this);
    private final MappedRegistry<Structure> structures = new MappedRegistry<>(Registries.f_256944_);
    private final RegistryAccess registryAccess = new RegistryAccess() {
        @Override
        @SuppressWarnings("unchecked")
        public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
            return (Registry<E>) ((Object) key == Registries.f_256944_ ? structures : ForgeRegistry.of((ResourceKey<Registry<E>>) key));
        }
    };
    private final StructureTemplateManager structureManager = new StructureTemplateManager();
    private final LootDataManager lootData = new LootDataManager();
    /**
     * Always NORMAL here, since nothing in this class changes it; Minecraft's server takes
     * difficulty from world settings and commands.
     */
    private Difficulty difficulty = Difficulty.NORMAL;
    private int tickCount;

    public MinecraftServer(@Nullable File worldDir, long seed) {
        for (ResourceKey<Level> dim : List.of(Level.f_46428_, Level.f_46429_, Level.f_46430_)) {
            File data = worldDir == null ? null : new File(worldDir, dim.m_135782_().m_135815_() + "/data");
            ServerLevel level = new ServerLevel(this, dim, seed, data);
            levels.put(dim, level);
            // as the world generates: a few starts of each of the dimension's kinds, at chunks drawn from the seed
            Random random = new Random(seed + dim.m_135782_().hashCode());
            for (String kind : STRUCTURE_KINDS.get(dim)) {
                for (int i = 0; i < 3; i++) {
                    // Three starts per kind go at chunk coordinates from -64 to 64, so blocks from
                    // -1024 to 1024, drawn from a Random seeded per dimension; the game instead
                    // places structures by each structure set's spacing rules.
                    BlockPos pos = new BlockPos((random.nextInt(129) - 64) * 16, 0, (random.nextInt(129) - 64) * 16);
                    level.addStructure(ResourceKey.m_135785_(Registries.f_256944_, new ResourceLocation(kind)), pos);
                }
            }
        }
    }

    @Nullable
    public ServerLevel m_129880_(ResourceKey<Level> dimension) { return levels.get(dimension); }

    public ServerLevel m_129783_() { return levels.get(Level.f_46428_); }

    public Iterable<ServerLevel> m_129785_() { return levels.values(); }

    public PlayerList m_6846_() { return playerList; }

    public RegistryAccess m_206579_() { return registryAccess; }

    public StructureTemplateManager m_236738_() { return structureManager; }

    public LootDataManager m_278653_() { return lootData; }

    public Difficulty m_129910_() { return difficulty; }

    public int m_129921_() { return tickCount; }

    /** Queues work for the server thread (run at the first tick whose count reaches the task's). */
    public void m_6937_(TickTask task) { tasks.add(task); }

    /** One tick: ServerTickEvent START, count, due tasks, every level's tick, ServerTickEvent END. */
    public void m_5705_(BooleanSupplier haveTime) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, haveTime, this));
        tickCount++;
        for (TickTask task : List.copyOf(tasks)) {
            if (task.m_136254_() <= tickCount) {
                tasks.remove(task);
                task.run();
            }
        }
        for (ServerLevel level : levels.values()) { level.m_8793_(haveTime); }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, haveTime, this));
    }
}
