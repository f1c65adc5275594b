// Stand-in for Minecraft's Blaze: only what Materials Reworked uses.
package net.minecraft.world.entity.monster;

public class Blaze extends Monster {
}
