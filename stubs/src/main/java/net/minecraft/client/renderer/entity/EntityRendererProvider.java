// Stand-in for Minecraft's EntityRendererProvider: only what Materials Reworked uses.
package net.minecraft.client.renderer.entity;

public interface EntityRendererProvider<T extends net.minecraft.world.entity.Entity> {
}
