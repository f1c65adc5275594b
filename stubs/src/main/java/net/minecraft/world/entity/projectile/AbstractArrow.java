// Stand-in for Minecraft's AbstractArrow: only what Materials Reworked uses.
package net.minecraft.world.entity.projectile;

public abstract class AbstractArrow extends Projectile {
}
