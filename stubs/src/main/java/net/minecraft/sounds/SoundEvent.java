// Stand-in for Minecraft's SoundEvent: only what Materials Reworked uses.
package net.minecraft.sounds;

public class SoundEvent {
}
