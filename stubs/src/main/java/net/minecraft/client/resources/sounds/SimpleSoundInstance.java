// Stand-in for Minecraft's SimpleSoundInstance: only what Materials Reworked uses.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;

public class SimpleSoundInstance implements SoundInstance {
    public final ResourceLocation location;
    public final SoundSource source;
    public final float volume, pitch;
    public final double x, y, z;

    public SimpleSoundInstance(SoundEvent sound, SoundSource source, float volume, float pitch, RandomSource random, double x, double y, double z) {
        this.location = sound.m_11660_();
        this.source = source;
        this.volume = volume;
        this.pitch = pitch;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static SimpleSoundInstance m_119766_(SoundEvent sound, float pitch, float volume) {
        // Uses the ambient source, unlike Minecraft, which plays these on the master source
        // without attenuation.
        return new SimpleSoundInstance(sound, SoundSource.AMBIENT, volume, pitch, RandomSource.m_216327_(), 0, 0, 0);
    }

    public static SimpleSoundInstance m_119759_(SoundEvent sound) {
        return m_119766_(sound, 1, 1);
    }

    @Override
    public ResourceLocation m_7904_() {
        return location;
    }
}
