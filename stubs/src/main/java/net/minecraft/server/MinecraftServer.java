// Stand-in for Minecraft's MinecraftServer: only what Materials Reworked uses.
package net.minecraft.server;

public class MinecraftServer {
}
