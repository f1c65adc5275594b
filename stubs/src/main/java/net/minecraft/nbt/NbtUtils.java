// Stand-in for Minecraft's NbtUtils: only what Materials Reworked uses.
package net.minecraft.nbt;

public final class NbtUtils {
}
