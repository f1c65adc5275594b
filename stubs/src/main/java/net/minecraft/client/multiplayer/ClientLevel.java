// Stand-in for Minecraft's ClientLevel: only what Materials Reworked uses.
package net.minecraft.client.multiplayer;

import java.util.List;
import java.util.function.BooleanSupplier;
import javax.annotation.Nullable;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.LogicalSide;

/**
 * The client's copy of a level. Given the server level it mirrors, blocks are read from it (what the game's
 * packets would carry); entities are the client's own.
 */
public class ClientLevel extends Level {
    @Nullable
    private final Level mirror;

    public ClientLevel(ResourceKey<Level> dimension, @Nullable Level mirror, long seed) {
        super(dimension, true, seed);
        this.mirror = mirror;
    }

    /** Whether this is the client's copy of that level. */
    public boolean shows(Level level) { return mirror == level; }

    @Override
    public BlockState m_8055_(BlockPos pos) { return mirror != null ? mirror.m_8055_(pos) : super.m_8055_(pos); }

    /** The client's clock follows the server's. */
    @Override
    public long m_46467_() { return mirror != null ? mirror.m_46467_() : gameTime; }

    @Override
    public BlockEntity m_7702_(BlockPos pos) { return mirror != null ? mirror.m_7702_(pos) : super.m_7702_(pos); }

    /** Only the local player's own sounds play here; the others come from the server level (Level.m_6263_). */
    @Override
    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        if (player == Minecraft.m_91087_().f_91074_) {
            m_7785_(x, y, z, sound, source, volume, pitch, false);
        }
    }

    /** Sounds also go to the client's sound manager (PlaySoundEvent fires there). */
    @Override
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean delayed) {
        super.m_7785_(x, y, z, sound, source, volume, pitch, delayed);
        Minecraft.m_91087_().m_91106_().m_120367_(new SimpleSoundInstance(sound, source, volume, pitch, f_46441_, x, y, z));
    }

    /** Particles also go to the client's particle engine (providers make ticking particles). */
    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        super.m_7106_(particle, x, y, z, dx, dy, dz);
        Minecraft.m_91087_().f_91061_.m_107370_(particle, x, y, z, dx, dy, dz);
    }

    public Iterable<Entity> m_104735_() { return List.copyOf(entities); }

    /** One client tick: LevelTickEvent START, game time, entity ticks, removed entities dropped, END. */
    public void tick(BooleanSupplier haveTime) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.CLIENT, TickEvent.Phase.START, this, haveTime));
        gameTime++;
        for (Entity e : List.copyOf(entities)) {
            if (!e.m_213877_()) {
                e.m_8119_();
            }
        }
        entities.removeIf(Entity::m_213877_);
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.CLIENT, TickEvent.Phase.END, this, haveTime));
    }

    /** Gives random blocks around (x, y, z) their display tick (animateTick), as the game does each client tick. */
    public void m_104784_(int x, int y, int z) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int i = 0; i < 667; i++) {
            for (int r : new int[] {16, 32}) {
                pos.m_122178_(x + f_46441_.m_188503_(r) - f_46441_.m_188503_(r), y + f_46441_.m_188503_(r) - f_46441_.m_188503_(r),
                        z + f_46441_.m_188503_(r) - f_46441_.m_188503_(r));
                BlockState state = m_8055_(pos);
                state.m_60734_().m_214162_(state, this, pos.m_7949_(), f_46441_);
            }
        }
    }
}
