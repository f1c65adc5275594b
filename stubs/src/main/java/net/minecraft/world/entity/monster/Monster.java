// Stand-in for Minecraft's Monster: only what Materials Reworked uses.
package net.minecraft.world.entity.monster;

public abstract class Monster extends net.minecraft.world.entity.PathfinderMob implements Enemy {
}
