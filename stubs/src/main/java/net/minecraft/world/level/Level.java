// Stand-in for Minecraft's Level: only what Materials Reworked uses.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.level.ExplosionEvent;

/**
 * A world: a flat column of blocks per dimension (bedrock at the bottom, stone / netherrack / end stone up to y=63,
 * air above) under the blocks set into a map, block entities, one biome, and a list of entities.
 */
public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));
    public static final ResourceKey<Level> f_46429_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_nether"));
    public static final ResourceKey<Level> f_46430_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_end"));
    public final boolean f_46443_;
    public final RandomSource f_46441_;
    /** Every sound played and particle added here, in order (tests read them). */
    public final List<SoundEvent> sounds = new ArrayList<>();
    public final List<ParticleOptions> particles = new ArrayList<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final ResourceKey<Level> dimension;
    private final DamageSources damageSources = new DamageSources();
    private final BlockState filler;
    private Holder<Biome> biome;
    protected long gameTime;

    protected Level(ResourceKey<Level> dimension, boolean clientSide, long seed) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
        this.f_46441_ = RandomSource.m_216335_(seed);
        this.filler = (dimension == f_46429_ ? Blocks.f_50134_ : dimension == f_46430_ ? Blocks.f_50259_ : Blocks.f_50069_).m_49966_();
        setBiome(Biomes.key(dimension == f_46429_ ? "nether_wastes" : dimension == f_46430_ ? "the_end" : "plains"));
    }

    public ResourceKey<Level> m_46472_() { return dimension; }

    @Override
    public boolean m_5776_() { return f_46443_; }

    /**
     * Always null here, unlike vanilla, where a server-side level returns its server; so unless a
     * subclass overrides it, m_46791_ falls back to NORMAL.
     */
    @Override
    @Nullable
    public MinecraftServer m_7654_() { return null; }

    @Override
    public RandomSource m_213780_() { return f_46441_; }

    public long m_46467_() { return gameTime; }

    public DamageSources m_269111_() { return damageSources; }

    @Override
    public Difficulty m_46791_() { return m_7654_() == null ? Difficulty.NORMAL : m_7654_().m_129910_(); }

    public DifficultyInstance m_6436_(BlockPos pos) { return new DifficultyInstance(m_46791_(), gameTime); }

    // ---- biome

    @Override
    public Holder<Biome> m_204166_(BlockPos pos) { return biome; }

    /** Sets the one biome of this level. */
    public void setBiome(ResourceKey<Biome> key) { biome = new Holder.Reference<>(key, new Biome()); }

    /** Host/test helper: drops every set block and block entity, so the flat default shows again. */
    public void clearBlocks() {
        blocks.clear();
        blockEntities.clear();
    }

    // ---- blocks

    @Override
    public int m_141937_() { return dimension == f_46428_ ? -64 : 0; }

    @Override
    public int m_151558_() { return dimension == f_46428_ ? 320 : 256; }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState set = blocks.get(pos);
        if (set != null) { return set; }
        int y = pos.m_123342_(), min = m_141937_();
        return y < min || y >= m_151558_() || y > 63 ? Blocks.f_50016_.m_49966_() : y == min ? Blocks.f_50752_.m_49966_() : filler;
    }

    /**
     * The flags are ignored, unlike vanilla, where they choose neighbour updates and client sync;
     * here only the map, the old state's m_60753_ and the block entity change.
     */
    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        pos = pos.m_7949_();
        BlockState old = m_8055_(pos);
        if (pos.m_123342_() < m_141937_() || pos.m_123342_() >= m_151558_() || old == state) { return false; }
        blocks.put(pos, state);
        if (old.m_60734_() != state.m_60734_()) {
            blockEntities.remove(pos);
            old.m_60753_(this, pos, state, false);
            if (state.m_60734_() instanceof EntityBlock eb) {
                BlockEntity be = eb.m_142194_(pos, state);
                be.m_142339_(this);
                blockEntities.put(pos, be);
            }
        }
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }

    /** Breaks the block (dropping its loot when asked), leaving air. */
    public boolean m_46953_(BlockPos pos, boolean drop, @Nullable Entity breaker) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) { return false; }
        if (drop) { Block.m_49881_(state, this, pos, m_7702_(pos), breaker, ItemStack.f_41583_); }
        m_5594_(null, pos, state.m_60827_().m_56775_(), SoundSource.BLOCKS, 1, 1);
        // Air always follows, where vanilla leaves a waterlogged block's fluid; vanilla also sends
        // a level event for sound and break particles, while this plays the sound directly and
        // records no particles.
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    @Override
    @Nullable
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    /** Nothing to send: block changes are read straight from the map. */
    public void m_7260_(BlockPos pos, BlockState old, BlockState now, int flags) {
    }

    @Override
    public int m_6924_(Heightmap.Types type, int x, int z) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(x, 0, z);
        for (int y = m_151558_() - 1; y >= m_141937_(); y--) {
            BlockState s = m_8055_(pos.m_142448_(y));
            if (type.m_64299_().test(s)) {
                return y + 1;
            }
        }
        return m_141937_();
    }

    /** Chunks are always there. */
    public boolean m_46749_(BlockPos pos) { return true; }

    public boolean m_7232_(int x, int z) { return true; }

    /**
     * Each call builds a new LevelChunk, where vanilla returns the one chunk held for that
     * position.
     */
    public LevelChunk m_46865_(BlockPos pos) { return new LevelChunk(this, new ChunkPos(pos)); }

    // ---- entities

    @Override
    public boolean m_7967_(Entity entity) {
        return add(entity, false);
    }

    /** Host: an entity joins as its chunk loads from the world's save. */
    public boolean addLoaded(Entity entity) {
        return add(entity, true);
    }

    private boolean add(Entity entity, boolean loadedFromDisk) {
        // Duplicates are caught by contains on this list, where vanilla refuses any entity whose
        // UUID the level already holds.
        if (entity.m_213877_() || entities.contains(entity) || MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this, loadedFromDisk))) {
            return false;
        }
        entities.add(entity);
        return true;
    }

    @Override
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : List.copyOf(entities)) {
            if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box) && filter.test(type.cast(e))) {
                out.add(type.cast(e));
            }
        }
        return out;
    }

    public List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) {
        return m_6443_(Entity.class, box, e -> e != except && filter.test(e));
    }

    public List<Entity> m_45933_(@Nullable Entity except, AABB box) { return m_6249_(except, box, e -> !e.m_5833_()); }

    @Override
    public List<? extends Player> m_6907_() {
        return entities.stream().filter(e -> e instanceof Player && !e.m_213877_()).map(e -> (Player) e).toList();
    }

    /** The nearest player within dist (any distance when negative); creativeExcluded leaves out creative players. */
    @Nullable
    public Player m_45924_(double x, double y, double z, double dist, boolean creativeExcluded) {
        return m_6907_().stream()
                .filter(p -> !p.m_5833_() && !(creativeExcluded && p.m_7500_()) && (dist < 0 || p.m_20275_(x, y, z) < dist * dist))
                .min(Comparator.comparingDouble(p -> p.m_20275_(x, y, z))).orElse(null);
    }

    @Nullable
    public Player m_45930_(Entity entity, double dist) {
        return m_45924_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), dist, false);
    }

    @Nullable
    public Player m_46003_(UUID id) { return m_6907_().stream().filter(p -> p.m_20148_().equals(id)).findFirst().orElse(null); }

    @Nullable
    public Entity m_6815_(int id) {
        return entities.stream().filter(e -> e.m_19879_() == id && !e.m_213877_()).findFirst().orElse(null);
    }

    // ---- sounds and particles (recorded)

    /** The client showing this level also plays it, as the sound packet does. */
    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // The player argument is ignored, where a vanilla server sends the sound to nearby players
        // except that one.
        sounds.add(sound);
        ClientLevel client = shownOnClient();
        if (client != null) {
            client.m_7785_(x, y, z, sound, source, volume, pitch, false);
        }
    }

    /** The client's level when the client shows this one (where the game's packets about it go), else null. */
    @Nullable
    protected ClientLevel shownOnClient() {
        ClientLevel client = Minecraft.m_91087_().f_91073_;
        return client != null && client.shows(this) ? client : null;
    }

    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(player, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    /**
     * Recorded on every level, where vanilla plays local sounds only on the client.
     */
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean delayed) {
        sounds.add(sound);
    }

    /**
     * Recorded on every level, where a vanilla server level ignores added particles.
     */
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(particle);
    }

    // ---- explosions

    /** Fires ExplosionEvent.Start (cancelled: nothing happens), then hurts the entities in reach. */
    public Explosion m_255391_(@Nullable Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
        // MOB, BLOCK and TNT all become DESTROY, where vanilla picks DESTROY or DESTROY_WITH_DECAY
        // from game rules; no blocks break, no fire starts and no one is knocked back here.
        Explosion explosion = new Explosion(this, source, x, y, z, radius, fire,
                interaction == ExplosionInteraction.NONE ? Explosion.BlockInteraction.KEEP : Explosion.BlockInteraction.DESTROY);
        if (!MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Start(this, explosion))) {
            explosion.m_46061_();
            m_6263_(null, x, y, z, SoundEvents.f_11913_, SoundSource.BLOCKS, 4, 1);
        }
        return explosion;
    }

    public enum ExplosionInteraction {
        NONE, BLOCK, MOB, TNT
    }

    @Override
    public String toString() { return getClass().getSimpleName() + "[" + dimension.m_135782_() + "]"; }
}
