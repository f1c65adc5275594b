// Stand-in for Minecraft's AbstractSkeleton: only what Materials Reworked uses.
package net.minecraft.world.entity.monster;

public abstract class AbstractSkeleton extends Monster implements RangedAttackMob {
}
