// Stand-in for Minecraft's PiglinBrute: only what Materials Reworked uses.
package net.minecraft.world.entity.monster.piglin;

public class PiglinBrute extends AbstractPiglin {
}
