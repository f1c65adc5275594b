// Stand-in for Minecraft's Raider: only what Materials Reworked uses.
package net.minecraft.world.entity.raid;

public abstract class Raider extends net.minecraft.world.entity.monster.PatrollingMonster {
}
