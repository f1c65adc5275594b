// Stand-in for Minecraft's ThrowableProjectile: only what Materials Reworked uses.
package net.minecraft.world.entity.projectile;

public abstract class ThrowableProjectile extends Projectile {
}
