// Stand-in for Minecraft's SoundSource: only what Materials Reworked uses.
package net.minecraft.sounds;

public enum SoundSource {
    ;
}
