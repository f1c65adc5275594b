// Stand-in for Minecraft's Vec3i: only what Materials Reworked uses.
package net.minecraft.core;

public class Vec3i implements Comparable<Vec3i> {
    @Override
    public int compareTo(Vec3i o) {
        return 0;
    }
}
