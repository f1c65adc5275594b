// Stand-in for Minecraft's Direction: only what Materials Reworked uses.
package net.minecraft.core;

import org.joml.Quaternionf;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    final int dx;
    final int dy;
    final int dz;

    Direction(int dx, int dy, int dz) {
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }

    public Direction m_122424_() { return values()[ordinal() ^ 1]; }

    public Axis m_122434_() { return dx != 0 ? Axis.X : dy != 0 ? Axis.Y : Axis.Z; }

    /** The rotation turning "up" into this direction. */
    public Quaternionf m_253075_() { return new Quaternionf().rotationTo(0, 1, 0, dx, dy, dz); }

    public enum Axis {
        X, Y, Z
    }
}
