// Stand-in for Minecraft's SimpleSoundInstance: only what Materials Reworked uses.
package net.minecraft.client.resources.sounds;

public class SimpleSoundInstance implements SoundInstance {
}
