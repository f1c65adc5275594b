// Stand-in for Minecraft's SimpleContainer: only what Materials Reworked uses.
package net.minecraft.world;

public class SimpleContainer implements Container {
}
