// Stand-in for Minecraft's ServerLevel: only what Materials Reworked uses.
package net.minecraft.server.level;

import java.io.File;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import javax.annotation.Nullable;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.LogicalSide;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private final long seed;
    private final DimensionDataStorage dataStorage;
    private final ServerChunkCache chunkSource = new ServerChunkCache();
    private final Map<BlockPos, Holder<Structure>> structures = new LinkedHashMap<>();
    private final Set<ChunkPos> forcedChunks = new HashSet<>();

    /** dataFolder: where saved data lives (null: memory only). */
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, long seed, @Nullable File dataFolder) {
        super(dimension, false, seed + dimension.m_135782_().hashCode());
        this.server = server;
        this.seed = seed;
        this.dataStorage = new DimensionDataStorage(dataFolder);
    }

    @Override
    public MinecraftServer m_7654_() { return server; }

    @Override
    public ServerLevel m_6018_() { return this; }

    @Override
    public long m_7328_() { return seed; }

    public DimensionDataStorage m_8895_() { return dataStorage; }

    public ServerChunkCache m_7726_() { return chunkSource; }

    public RegistryAccess m_9598_() { return server.m_206579_(); }

    /** One tick: LevelTickEvent START, game time, every entity's tick, removed entities dropped, LevelTickEvent END. */
    public void m_8793_(BooleanSupplier haveTime) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.START, this, haveTime));
        gameTime++;
        for (Entity e : List.copyOf(entities)) {
            if (!e.m_213877_()) {
                e.m_8119_();
            }
        }
        entities.removeIf(Entity::m_213877_);
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.END, this, haveTime));
    }

    @Override
    public List<ServerPlayer> m_6907_() {
        return entities.stream().filter(e -> e instanceof ServerPlayer && !e.m_213877_()).map(e -> (ServerPlayer) e).toList();
    }

    @Nullable
    public Entity m_8791_(UUID id) {
        return entities.stream().filter(e -> e.m_20148_().equals(id) && !e.m_213877_()).findFirst().orElse(null);
    }

    public Iterable<Entity> m_8583_() { return List.copyOf(entities); }

    /**
     * Particles are recorded like addParticle; the client showing this level adds them as the particle packet does (count 0:
     * one moving at speed times dx, dy, dz; else count of them spread by dx, dy, dz). Returns how many players would see them.
     */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(particle);
        ClientLevel client = shownOnClient();
        if (client != null) {
            RandomSource random = client.m_213780_();
            if (count == 0) {
                client.m_7106_(particle, x, y, z, speed * dx, speed * dy, speed * dz);
            }
            for (int i = 0; i < count; i++) {
                client.m_7106_(particle, x + random.m_188583_() * dx, y + random.m_188583_() * dy, z + random.m_188583_() * dz,
                        random.m_188583_() * speed, random.m_188583_() * speed, random.m_188583_() * speed);
            }
        }
        // Counts every player in the level; Minecraft counts only those within 32 blocks the
        // packet went to.
        return m_6907_().size();
    }

    public boolean m_8602_(int x, int z, boolean forced) {
        ChunkPos pos = new ChunkPos(x, z);
        return forced ? forcedChunks.add(pos) : forcedChunks.remove(pos);
    }

    /** Takes a player out of this level at once (it moves to another level). */
    public void m_143261_(ServerPlayer player, Entity.RemovalReason reason) { entities.remove(player); }

    /** Puts an entity arriving from another level into this one (EntityJoinLevelEvent fires). */
    public void m_143334_(Entity entity) { m_7967_(entity); }

    // ---- placed structures (the server places them as the world generates; DreadEye's search reads them)

    /** Places a structure start of that kind at pos (the kind registered in the server's structure registry). */
    public void addStructure(ResourceKey<Structure> key, BlockPos pos) {
        MappedRegistry<Structure> registry = (MappedRegistry<Structure>) server.m_206579_().<Structure>m_175515_(Registries.f_256944_);
        structures.put(pos.m_7949_(), registry.register(key, null));
    }

    public Map<BlockPos, Holder<Structure>> structures() { return structures; }
}
