// Stand-in for Minecraft's ClientLevel: only what Materials Reworked uses.
package net.minecraft.client.multiplayer;

public class ClientLevel extends net.minecraft.world.level.Level {
}
