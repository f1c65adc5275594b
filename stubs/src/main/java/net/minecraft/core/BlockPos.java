// Stand-in for Minecraft's BlockPos: only what Materials Reworked uses.
package net.minecraft.core;

public class BlockPos extends Vec3i {
}
