// Stand-in for Minecraft's LocalPlayer: only what Materials Reworked uses.
package net.minecraft.client.player;

public class LocalPlayer extends net.minecraft.world.entity.player.Player {
}
