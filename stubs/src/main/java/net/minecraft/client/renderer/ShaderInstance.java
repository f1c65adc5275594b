// Stand-in for Minecraft's ShaderInstance: only what Materials Reworked uses.
package net.minecraft.client.renderer;

public class ShaderInstance {
}
