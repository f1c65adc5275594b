// Stand-in for Minecraft's Explosion: only what Materials Reworked uses.
package net.minecraft.world.level;

public class Explosion {
}
