// Stand-in for Minecraft's MultiBufferSource: only what Materials Reworked uses.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
