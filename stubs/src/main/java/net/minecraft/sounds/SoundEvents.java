// Stand-in for Minecraft's SoundEvents: only what Materials Reworked uses.
package net.minecraft.sounds;

public class SoundEvents {
}
