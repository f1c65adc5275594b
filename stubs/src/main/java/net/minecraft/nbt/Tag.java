// Stand-in for Minecraft's Tag: only what Materials Reworked uses.
package net.minecraft.nbt;

public interface Tag {
}
