// Stand-in for Minecraft's Container: only what Materials Reworked uses.
package net.minecraft.world;

public interface Container {
}
