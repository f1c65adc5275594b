// Stand-in for Minecraft's CompoundTag: only what Materials Reworked uses.
package net.minecraft.nbt;

public class CompoundTag implements Tag {
}
