// Stand-in for Minecraft's Level: only what Materials Reworked uses.
package net.minecraft.world.level;

public abstract class Level implements LevelAccessor {
}
