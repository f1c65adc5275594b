// Stand-in for Minecraft's WitherSkeleton: only what Materials Reworked uses.
package net.minecraft.world.entity.monster;

public class WitherSkeleton extends AbstractSkeleton {
}
