// Stand-in for Minecraft's BlockEntityWithoutLevelRenderer: only what Materials Reworked uses.
package net.minecraft.client.renderer;

public class BlockEntityWithoutLevelRenderer {
}
