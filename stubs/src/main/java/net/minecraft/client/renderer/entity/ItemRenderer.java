// Stand-in for Minecraft's ItemRenderer: only what Materials Reworked uses.
package net.minecraft.client.renderer.entity;

public class ItemRenderer {
}
