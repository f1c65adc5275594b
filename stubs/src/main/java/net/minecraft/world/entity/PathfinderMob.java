// Stand-in for Minecraft's PathfinderMob: only what Materials Reworked uses.
package net.minecraft.world.entity;

public abstract class PathfinderMob extends Mob {
}
