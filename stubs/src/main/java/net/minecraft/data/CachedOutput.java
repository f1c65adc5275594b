// Stand-in for Minecraft's CachedOutput: only what Materials Reworked uses.
package net.minecraft.data;

public interface CachedOutput {
}
