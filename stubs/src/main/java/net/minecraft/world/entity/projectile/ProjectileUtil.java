// Stand-in for Minecraft's ProjectileUtil: only what Materials Reworked uses.
package net.minecraft.world.entity.projectile;

public final class ProjectileUtil {
}
