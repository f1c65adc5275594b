// Stand-in for Minecraft's ZombifiedPiglin: only what Materials Reworked uses.
package net.minecraft.world.entity.monster;

public class ZombifiedPiglin extends Zombie implements net.minecraft.world.entity.NeutralMob {
}
