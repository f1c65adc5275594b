// Stand-in for Minecraft's ServerLevel: only what Materials Reworked uses.
package net.minecraft.server.level;

public class ServerLevel extends net.minecraft.world.level.Level implements net.minecraft.world.level.WorldGenLevel {
}
