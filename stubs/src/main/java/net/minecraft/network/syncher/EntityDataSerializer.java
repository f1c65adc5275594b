// Stand-in for Minecraft's EntityDataSerializer: only what Materials Reworked uses.
package net.minecraft.network.syncher;

/** Marks the type of a synched value; values are kept as they are (no network). */
public interface EntityDataSerializer<T> {
}
