// Stand-in for Minecraft's Projectile: only what Materials Reworked uses.
package net.minecraft.world.entity.projectile;

public abstract class Projectile extends net.minecraft.world.entity.Entity {
}
