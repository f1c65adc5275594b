// Stand-in for Minecraft's BlockPos: only what Materials Reworked uses.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) { super(x, y, z); }

    public static BlockPos m_274561_(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public static BlockPos m_274446_(Vec3 v) { return m_274561_(v.f_82479_, v.f_82480_, v.f_82481_); }

    /**
     * Always builds a new position, whereas Minecraft returns the same one for a zero offset.
     */
    public BlockPos m_7918_(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }

    public BlockPos m_121955_(Vec3i v) { return m_7918_(v.x, v.y, v.z); }

    public BlockPos m_6630_(int n) { return m_7918_(0, n, 0); }

    public BlockPos m_7494_() { return m_6630_(1); }

    public BlockPos m_7495_() { return m_6630_(-1); }

    public BlockPos m_121945_(Direction d) { return m_7918_(d.dx, d.dy, d.dz); }

    public BlockPos m_7949_() { return this; }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() { this(0, 0, 0); }

        public MutableBlockPos(int x, int y, int z) { super(x, y, z); }

        public MutableBlockPos m_122178_(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        public MutableBlockPos m_122190_(Vec3i v) { return m_122178_(v.x, v.y, v.z); }

        public MutableBlockPos m_122173_(Direction d) { return m_122178_(x + d.dx, y + d.dy, z + d.dz); }

        public MutableBlockPos m_142448_(int y) {
            this.y = y;
            return this;
        }

        @Override
        public BlockPos m_7949_() { return new BlockPos(x, y, z); }
    }
}
