// Stand-in for Minecraft's AgeableMob: only what Materials Reworked uses.
package net.minecraft.world.entity;

public abstract class AgeableMob extends PathfinderMob {
}
