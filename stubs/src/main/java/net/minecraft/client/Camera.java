// Stand-in for Minecraft's Camera: only what Materials Reworked uses.
package net.minecraft.client;

public class Camera {
}
