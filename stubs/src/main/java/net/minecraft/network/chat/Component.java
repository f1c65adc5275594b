// Stand-in for Minecraft's Component: only what Materials Reworked uses.
package net.minecraft.network.chat;

public interface Component {
}
