// Stand-in for Minecraft's Minecraft: only what Materials Reworked uses.
package net.minecraft.client;

public class Minecraft {
}
