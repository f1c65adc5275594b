// Stand-in for Minecraft's BlockGetter: only what Materials Reworked uses.
package net.minecraft.world.level;

public interface BlockGetter {
}
