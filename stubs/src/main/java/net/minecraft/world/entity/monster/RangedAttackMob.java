// Stand-in for Minecraft's RangedAttackMob: only what Materials Reworked uses.
package net.minecraft.world.entity.monster;

public interface RangedAttackMob {
}
