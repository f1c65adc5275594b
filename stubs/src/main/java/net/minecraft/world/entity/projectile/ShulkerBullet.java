// Stand-in for Minecraft's ShulkerBullet: only what Materials Reworked uses.
package net.minecraft.world.entity.projectile;

public class ShulkerBullet extends Projectile {
}
