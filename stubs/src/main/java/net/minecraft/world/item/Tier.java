// Stand-in for Minecraft's Tier: only what Materials Reworked uses.
package net.minecraft.world.item;

public interface Tier {
}
