// Stand-in for Minecraft's VoxelShape: only what Materials Reworked uses.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

/** A shape inside one block: one box, or nothing. */
public class VoxelShape {
    final AABB box;

    VoxelShape(AABB box) { this.box = box; }

    public boolean m_83281_() { return box == null; }

}
