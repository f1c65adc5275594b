// Stand-in for Minecraft's Zombie: only what Materials Reworked uses.
package net.minecraft.world.entity.monster;

public class Zombie extends Monster {
}
