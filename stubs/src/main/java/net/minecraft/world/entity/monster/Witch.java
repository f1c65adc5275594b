// Stand-in for Minecraft's Witch: only what Materials Reworked uses.
package net.minecraft.world.entity.monster;

public class Witch extends net.minecraft.world.entity.raid.Raider implements RangedAttackMob {
}
