// Stand-in for Minecraft's Screen: only what Materials Reworked uses.
package net.minecraft.client.gui.screens;

public abstract class Screen {
}
