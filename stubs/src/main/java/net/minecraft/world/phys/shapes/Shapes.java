// Stand-in for Minecraft's Shapes: only what Materials Reworked uses.
package net.minecraft.world.phys.shapes;

public final class Shapes {
}
