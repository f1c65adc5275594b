// Stand-in for Minecraft's ItemLike: only what Materials Reworked uses.
package net.minecraft.world.level;

public interface ItemLike {
}
