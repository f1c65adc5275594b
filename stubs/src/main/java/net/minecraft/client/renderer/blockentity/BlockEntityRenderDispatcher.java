// Stand-in for Minecraft's BlockEntityRenderDispatcher: only what Materials Reworked uses.
package net.minecraft.client.renderer.blockentity;

public class BlockEntityRenderDispatcher {
}
