// Stand-in for Minecraft's Sheets: only what Materials Reworked uses.
package net.minecraft.client.renderer;

public class Sheets {
}
