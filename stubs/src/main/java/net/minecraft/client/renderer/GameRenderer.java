// Stand-in for Minecraft's GameRenderer: only what Materials Reworked uses.
package net.minecraft.client.renderer;

public class GameRenderer {
}
