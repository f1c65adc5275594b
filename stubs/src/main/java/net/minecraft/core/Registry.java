// Stand-in for Minecraft's Registry: only what Materials Reworked uses.
package net.minecraft.core;

public interface Registry<T> extends Iterable<T> {
}
