// Stand-in for Minecraft's TextureAtlas: only what Materials Reworked uses.
package net.minecraft.client.renderer.texture;

public class TextureAtlas {
}
