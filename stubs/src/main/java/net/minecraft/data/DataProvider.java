// Stand-in for Minecraft's DataProvider: only what Materials Reworked uses.
package net.minecraft.data;

public interface DataProvider {
}
