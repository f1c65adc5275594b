// Stand-in for Minecraft's ItemProperties: only what Materials Reworked uses.
package net.minecraft.client.renderer.item;

public class ItemProperties {
}
