// Stand-in for Minecraft's FriendlyByteBuf: only what Materials Reworked uses.
package net.minecraft.network;

public class FriendlyByteBuf {
}
