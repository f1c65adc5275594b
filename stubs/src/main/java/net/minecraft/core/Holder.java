// Stand-in for Minecraft's Holder: only what Materials Reworked uses.
package net.minecraft.core;

public interface Holder<T> {
}
