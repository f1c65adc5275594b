// Stand-in for Minecraft's Spider: only what Materials Reworked uses.
package net.minecraft.world.entity.monster;

public class Spider extends Monster {
}
