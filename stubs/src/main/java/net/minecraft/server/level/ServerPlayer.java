// Stand-in for Minecraft's ServerPlayer: only what Materials Reworked uses.
package net.minecraft.server.level;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
}
