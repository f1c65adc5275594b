// Stand-in for Minecraft's Arrow: only what Materials Reworked uses.
package net.minecraft.world.entity.projectile;

public class Arrow extends AbstractArrow {
}
