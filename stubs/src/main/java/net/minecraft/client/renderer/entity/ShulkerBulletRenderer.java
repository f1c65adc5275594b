// Stand-in for Minecraft's ShulkerBulletRenderer: only what Materials Reworked uses.
package net.minecraft.client.renderer.entity;

public class ShulkerBulletRenderer extends EntityRenderer<net.minecraft.world.entity.projectile.ShulkerBullet> {
}
