// Stand-in for Minecraft's PatrollingMonster: only what Materials Reworked uses.
package net.minecraft.world.entity.monster;

public abstract class PatrollingMonster extends Monster {
}
