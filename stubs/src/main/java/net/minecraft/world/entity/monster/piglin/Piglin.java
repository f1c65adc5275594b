// Stand-in for Minecraft's Piglin: only what Materials Reworked uses.
package net.minecraft.world.entity.monster.piglin;

public class Piglin extends AbstractPiglin {
}
