// Stand-in for Minecraft's ItemStack: only what Materials Reworked uses.
package net.minecraft.world.item;

public final class ItemStack {
}
