// Stand-in for Minecraft's Slime: only what Materials Reworked uses.
package net.minecraft.world.entity.monster;

public class Slime extends net.minecraft.world.entity.Mob implements Enemy {
}
