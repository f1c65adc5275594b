// Stand-in for Minecraft's PackOutput: only what Materials Reworked uses.
package net.minecraft.data;

public class PackOutput {
}
