// Stand-in for Minecraft's PacketListener: only what Materials Reworked uses.
package net.minecraft.network;

/**
 * Declares no methods, unlike Minecraft's.
 */
public interface PacketListener {
}
