// Stand-in for Minecraft's Endermite: only what Materials Reworked uses.
package net.minecraft.world.entity.monster;

public class Endermite extends Monster {
}
