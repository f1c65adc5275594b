// Stand-in for Minecraft's EntityDataSerializer: only what Materials Reworked uses.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
