// Stand-in for Minecraft's Hoglin: only what Materials Reworked uses.
package net.minecraft.world.entity.monster.hoglin;

public class Hoglin extends net.minecraft.world.entity.animal.Animal implements net.minecraft.world.entity.monster.Enemy {
}
