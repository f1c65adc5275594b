// Stand-in for Minecraft's OverlayTexture: only what Materials Reworked uses.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
}
