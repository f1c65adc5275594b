// Stand-in for Minecraft's BlockRenderDispatcher: only what Materials Reworked uses.
package net.minecraft.client.renderer.block;

public class BlockRenderDispatcher {
}
