// Stand-in for Minecraft's ServerBossEvent: only what Materials Reworked uses.
package net.minecraft.server.level;

public class ServerBossEvent extends net.minecraft.world.BossEvent {
}
