// Stand-in for Minecraft's Zoglin: only what Materials Reworked uses.
package net.minecraft.world.entity.monster;

public class Zoglin extends Monster implements Enemy {
}
