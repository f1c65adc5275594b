// Stand-in for Minecraft's VoxelShape: only what Materials Reworked uses.
package net.minecraft.world.phys.shapes;

public class VoxelShape {
}
