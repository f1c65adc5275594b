// Stand-in for Minecraft's RandomSource: only what Materials Reworked uses.
package net.minecraft.util;

public interface RandomSource {
}
