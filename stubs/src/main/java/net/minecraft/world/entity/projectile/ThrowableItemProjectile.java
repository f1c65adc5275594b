// Stand-in for Minecraft's ThrowableItemProjectile: only what Materials Reworked uses.
package net.minecraft.world.entity.projectile;

public abstract class ThrowableItemProjectile extends ThrowableProjectile {
}
