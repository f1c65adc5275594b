// Stand-in for Minecraft's SoundManager: only what Materials Reworked uses.
package net.minecraft.client.sounds;

import java.util.*;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;

/** No playback: sounds are recorded after PlaySoundEvent. */
public class SoundManager {
    public final List<SoundInstance> played = new ArrayList<>();
    public final List<SoundInstance> playing = new ArrayList<>();

    public void m_120367_(SoundInstance sound) {
        PlaySoundEvent event = new PlaySoundEvent(sound);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getSound() != null) {
            played.add(event.getSound());
            playing.add(event.getSound());
        }
    }

    public void m_120399_(SoundInstance sound) {
        playing.remove(sound);
    }
}
