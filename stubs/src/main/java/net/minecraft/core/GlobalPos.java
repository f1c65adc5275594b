// Stand-in for Minecraft's GlobalPos: only what Materials Reworked uses.
package net.minecraft.core;

public final class GlobalPos {
}
