// Stand-in for Minecraft's ServerLevelAccessor: only what Materials Reworked uses.
package net.minecraft.world.level;

public interface ServerLevelAccessor extends LevelAccessor {
}
