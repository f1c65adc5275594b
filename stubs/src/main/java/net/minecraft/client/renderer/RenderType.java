// Stand-in for Minecraft's RenderType: only what Materials Reworked uses.
package net.minecraft.client.renderer;

public abstract class RenderType {
}
