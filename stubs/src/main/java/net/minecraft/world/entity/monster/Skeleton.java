// Stand-in for Minecraft's Skeleton: only what Materials Reworked uses.
package net.minecraft.world.entity.monster;

public class Skeleton extends AbstractSkeleton {
}
