// Stand-in for Minecraft's AABB: only what Materials Reworked uses.
package net.minecraft.world.phys;

public class AABB {
}
