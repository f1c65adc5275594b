// Stand-in for Minecraft's Shulker: only what Materials Reworked uses.
package net.minecraft.world.entity.monster;

public class Shulker extends net.minecraft.world.entity.animal.AbstractGolem implements Enemy {
}
