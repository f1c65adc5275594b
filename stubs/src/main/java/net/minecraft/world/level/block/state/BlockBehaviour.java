// Stand-in for Minecraft's BlockBehaviour: only what Materials Reworked uses.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final Properties f_60439_;

    protected BlockBehaviour(Properties properties) { this.f_60439_ = properties; }


    /** Called when a state of this block is replaced by another. */
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {
    }

    public boolean m_7357_(BlockState state, BlockGetter level, BlockPos pos, PathComputationType type) {
        // Unlike Minecraft, which checks the collision shape for land and air and the fluid for
        // water, this ignores the computation type.
        return !f_60439_.hasCollision;
    }

    public boolean m_6104_(BlockState state, BlockState adjacent, Direction side) { return false; }

    /** The occlusion shape. */
    public VoxelShape m_7952_(BlockState state, BlockGetter level, BlockPos pos) {
        return f_60439_.canOcclude ? Shapes.m_83144_() : Shapes.m_83040_();
    }

    /** What a block is made of, as the builder methods set it. */
    public static class Properties {
        float destroyTime;
        float explosionResistance;
        boolean requiresCorrectToolForDrops;
        boolean canOcclude = true;
        boolean hasCollision = true;
        boolean isAir;
        boolean liquid;
        boolean replaceable;
        SoundType soundType = SoundType.f_56742_;
        ToIntFunction<BlockState> lightEmission = s -> 0;

        public static Properties m_284310_() { return new Properties(); }

        public static Properties m_60926_(BlockBehaviour block) {
            Properties from = block.f_60439_, p = new Properties();
            p.destroyTime = from.destroyTime;
            p.explosionResistance = from.explosionResistance;
            p.requiresCorrectToolForDrops = from.requiresCorrectToolForDrops;
            p.canOcclude = from.canOcclude;
            p.hasCollision = from.hasCollision;
            p.isAir = from.isAir;
            p.liquid = from.liquid;
            p.replaceable = from.replaceable;
            p.soundType = from.soundType;
            p.lightEmission = from.lightEmission;
            return p;
        }

        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0, explosionResistance);
            return this;
        }

        public Properties m_60978_(float strength) { return m_60913_(strength, strength); }

        public Properties m_60999_() {
            requiresCorrectToolForDrops = true;
            return this;
        }

        public Properties m_60955_() {
            canOcclude = false;
            return this;
        }

        public Properties m_60910_() {
            hasCollision = false;
            canOcclude = false;
            return this;
        }

        public Properties m_60918_(SoundType sound) {
            soundType = sound;
            return this;
        }

        public Properties m_60953_(ToIntFunction<BlockState> light) {
            lightEmission = light;
            return this;
        }

        /** Air: nothing there, replaceable. */
        public Properties air() {
            // Minecraft's air() only marks the block as air; this also makes it replaceable and
            // without collision.
            isAir = true;
            replaceable = true;
            return m_60910_();
        }

        /** A liquid: no collision, replaceable. */
        public Properties liquid() {
            // Minecraft's liquid() only marks the block as a liquid; the replaceable and
            // no-collision settings are added here too.
            liquid = true;
            replaceable = true;
            return m_60910_();
        }

        public Properties replaceable() {
            replaceable = true;
            return this;
        }
    }
}
