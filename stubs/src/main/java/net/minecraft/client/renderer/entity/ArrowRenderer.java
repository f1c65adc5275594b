// Stand-in for Minecraft's ArrowRenderer: only what Materials Reworked uses.
package net.minecraft.client.renderer.entity;

public abstract class ArrowRenderer<T extends net.minecraft.world.entity.projectile.AbstractArrow> extends EntityRenderer<T> {
}
