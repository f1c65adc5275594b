// Stand-in for Minecraft's HolderSet: only what Materials Reworked uses.
package net.minecraft.core;

public interface HolderSet<T> extends Iterable<Holder<T>> {
}
