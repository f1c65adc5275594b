// Stand-in for Minecraft's TagKey: only what Materials Reworked uses.
package net.minecraft.tags;

public final class TagKey<T> {
}
