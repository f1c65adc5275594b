// Stand-in for Minecraft's EntityRenderers: only what Materials Reworked uses.
package net.minecraft.client.renderer.entity;

public class EntityRenderers {
}
