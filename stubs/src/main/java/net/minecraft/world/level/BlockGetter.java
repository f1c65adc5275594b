// Stand-in for Minecraft's BlockGetter: only what Materials Reworked uses.
package net.minecraft.world.level;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public interface BlockGetter {
    BlockState m_8055_(BlockPos pos);

    @Nullable
    BlockEntity m_7702_(BlockPos pos);

    int m_141937_();

    int m_151558_();

    /** Walks the ray block by block; the first block whose shape it meets is hit. */
    default BlockHitResult m_45547_(ClipContext ctx) {
        Vec3 from = ctx.m_45702_(), d = ctx.m_45693_().m_82546_(from);
        int steps = Math.max(1, (int) Math.ceil(d.m_82553_() * 16));
        BlockPos last = null;
        for (int i = 0; i <= steps; i++) {
            Vec3 p = from.m_82549_(d.m_82490_((double) i / steps));
            BlockPos pos = BlockPos.m_274446_(p);
            if (pos.equals(last)) {
                continue;
            }
            // Any non-empty shape in the block counts as a hit, at the sample point. Minecraft
            // clips against the exact shape.
            if (!ctx.m_45694_(m_8055_(pos), this, pos).m_83281_()) {
                return new BlockHitResult(p, face(d, last, pos), pos, false);
            }
            last = pos;
        }
        return BlockHitResult.m_82426_(ctx.m_45693_(), face(d, null, null), BlockPos.m_274446_(ctx.m_45693_()));
    }

    /** The face a ray going along d enters: the axis the block changed on (or the ray's main axis). */
    private static Direction face(Vec3 d, BlockPos from, BlockPos to) {
        boolean x = from == null || from.m_123341_() != to.m_123341_();
        boolean y = from == null || from.m_123342_() != to.m_123342_();
        boolean z = from == null || from.m_123343_() != to.m_123343_();
        double ax = x ? Math.abs(d.f_82479_) : -1, ay = y ? Math.abs(d.f_82480_) : -1, az = z ? Math.abs(d.f_82481_) : -1;
        if (ax >= ay && ax >= az) { return d.f_82479_ > 0 ? Direction.WEST : Direction.EAST; }
        if (ay >= az) { return d.f_82480_ > 0 ? Direction.DOWN : Direction.UP; }
        return d.f_82481_ > 0 ? Direction.NORTH : Direction.SOUTH;
    }
}
