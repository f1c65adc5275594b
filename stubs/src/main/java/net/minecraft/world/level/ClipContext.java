// Stand-in for Minecraft's ClipContext: only what Materials Reworked uses.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A ray from one point to another and what it stops at. */
public class ClipContext {
    private final Vec3 from;
    private final Vec3 to;
    private final Block block;
    private final Fluid fluid;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this.from = from;
        this.to = to;
        this.block = block;
        this.fluid = fluid;
    }

    public Vec3 m_45702_() { return from; }

    public Vec3 m_45693_() { return to; }

    /** The shape the ray meets in this block; liquids count unless the fluid mode is NONE. */
    public VoxelShape m_45694_(BlockState state, BlockGetter level, BlockPos pos) {
        if (state.m_278721_()) { return fluid == Fluid.NONE ? Shapes.m_83040_() : Shapes.m_83144_(); }
        if (state.m_60795_()) { return Shapes.m_83040_(); }
        // OUTLINE and VISUAL treat every non-air block as a full cube, unlike Minecraft's real
        // shapes.
        return block == Block.COLLIDER ? state.m_60812_(level, pos) : Shapes.m_83144_();
    }

    public enum Block {
        COLLIDER, OUTLINE, VISUAL
    }

    public enum Fluid {
        NONE, SOURCE_ONLY, ANY
    }
}
