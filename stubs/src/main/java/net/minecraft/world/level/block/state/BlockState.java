// Stand-in for Minecraft's BlockState: only what Materials Reworked uses.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A block with values for its properties; its behaviour comes from the block's Properties. */
public class BlockState {
    private final Block owner;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) {
        this.owner = owner;
        this.values = values;
    }

    public Block m_60734_() { return owner; }

    public boolean m_60713_(Block block) { return owner == block; }

    public boolean m_204336_(TagKey<Block> tag) { return tag.values.contains(owner); }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> v = values.get(property);
        if (v == null) { throw new IllegalArgumentException("No property " + property + " on " + this); }
        return (T) v;
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        Map<Property<?>, Comparable<?>> m = new HashMap<>(values);
        if (m.put(property, value) == null || !property.m_6908_().contains(value)) {
            throw new IllegalArgumentException("Cannot set " + property + " to " + value + " on " + this);
        }
        return owner.m_49965_().find(m);
    }

    private BlockBehaviour.Properties p() { return owner.f_60439_; }

    public boolean m_60795_() { return p().isAir; }

    public boolean m_278721_() { return p().liquid; }

    /** Solid: something that collides and is not a liquid. */
    public boolean m_280296_() { return p().hasCollision && !p().isAir && !p().liquid; }

    /**
     * Solidity here comes only from the Properties flags, where Minecraft derives it from the size
     * of the collision shape.
     */
    public boolean m_280555_() { return m_280296_(); }

    public boolean m_247087_() { return p().replaceable; }

    /**
     * Minecraft's default tests for a full-block collision shape; here it is solidity plus
     * occlusion.
     */
    public boolean m_60804_(BlockGetter level, BlockPos pos) { return m_280296_() && p().canOcclude; }

    public boolean m_60647_(BlockGetter level, BlockPos pos, PathComputationType type) {
        return owner.m_7357_(this, level, pos, type);
    }

    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
        return p().hasCollision ? Shapes.m_83144_() : Shapes.m_83040_();
    }

    public int m_60791_() { return p().lightEmission.applyAsInt(this); }

    public SoundType m_60827_() { return p().soundType; }

    public float m_60800_(BlockGetter level, BlockPos pos) { return p().destroyTime; }

    public boolean m_60834_() { return p().requiresCorrectToolForDrops; }

    public void m_60753_(Level level, BlockPos pos, BlockState newState, boolean moving) {
        owner.m_6810_(this, level, pos, newState, moving);
    }

    @Override
    public String toString() {
        return "Block{" + owner + "}" + (values.isEmpty() ? "" : values.toString());
    }
}
