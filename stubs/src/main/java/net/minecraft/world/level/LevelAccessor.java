// Stand-in for Minecraft's LevelAccessor: only what Materials Reworked uses.
package net.minecraft.world.level;

public interface LevelAccessor extends BlockGetter {
}
