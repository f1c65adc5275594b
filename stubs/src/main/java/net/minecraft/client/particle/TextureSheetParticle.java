// Stand-in for Minecraft's TextureSheetParticle: only what Materials Reworked uses.
package net.minecraft.client.particle;

public abstract class TextureSheetParticle extends SingleQuadParticle {
}
