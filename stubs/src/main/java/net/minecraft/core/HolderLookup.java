// Stand-in for Minecraft's HolderLookup: only what Materials Reworked uses.
package net.minecraft.core;

public interface HolderLookup<T> {
    interface Provider {
    }
}
