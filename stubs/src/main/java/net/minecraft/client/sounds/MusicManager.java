// Stand-in for Minecraft's MusicManager: only what Materials Reworked uses.
package net.minecraft.client.sounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SoundInstance;

public class MusicManager {
    public SoundInstance currentMusic;
    public int stops;

    public void m_120186_() {
        if (currentMusic != null) {
            Minecraft.m_91087_().m_91106_().m_120399_(currentMusic);
            currentMusic = null;
        }
        // Counts calls, where Minecraft instead delays the next song.
        stops++;
    }
}
