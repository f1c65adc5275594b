// Stand-in for Minecraft's WorldGenLevel: only what Materials Reworked uses.
package net.minecraft.world.level;

public interface WorldGenLevel extends ServerLevelAccessor {
    long m_7328_();
}
