// Stand-in for Minecraft's AbstractPiglin: only what Materials Reworked uses.
package net.minecraft.world.entity.monster.piglin;

public abstract class AbstractPiglin extends net.minecraft.world.entity.monster.Monster {
}
