// Stand-in for Minecraft's Packet: only what Materials Reworked uses.
package net.minecraft.network.protocol;

/**
 * Empty here; Minecraft's Packet declares write and handle.
 */
public interface Packet<T extends net.minecraft.network.PacketListener> {
}
