// Stand-in for Minecraft's ClientGamePacketListener: only what Materials Reworked uses.
package net.minecraft.network.protocol.game;

/**
 * Empty here; Minecraft's declares a handler per game packet.
 */
public interface ClientGamePacketListener extends net.minecraft.network.PacketListener {
}
