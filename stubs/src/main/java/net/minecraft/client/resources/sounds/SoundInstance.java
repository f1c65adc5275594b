// Stand-in for Minecraft's SoundInstance: only what Materials Reworked uses.
package net.minecraft.client.resources.sounds;

public interface SoundInstance {
}
