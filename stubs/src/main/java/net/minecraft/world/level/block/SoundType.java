// Stand-in for Minecraft's SoundType: only what Materials Reworked uses.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SoundType {
    public static final SoundType f_56742_ = of("stone");
    public static final SoundType f_56723_ = of("nether_ore");
    private final float volume;
    private final float pitch;
    private final SoundEvent breakSound;
    private final SoundEvent stepSound;
    private final SoundEvent placeSound;
    private final SoundEvent hitSound;
    private final SoundEvent fallSound;

    public SoundType(float volume, float pitch, SoundEvent breakSound, SoundEvent stepSound, SoundEvent placeSound, SoundEvent hitSound, SoundEvent fallSound) {
        this.volume = volume;
        this.pitch = pitch;
        this.breakSound = breakSound;
        this.stepSound = stepSound;
        this.placeSound = placeSound;
        this.hitSound = hitSound;
        this.fallSound = fallSound;
    }

    private static SoundType of(String name) {
        String b = "block." + name + ".";
        return new SoundType(1, 1, sound(b + "break"), sound(b + "step"), sound(b + "place"), sound(b + "hit"), sound(b + "fall"));
    }

    private static SoundEvent sound(String name) { return SoundEvent.m_262824_(new ResourceLocation(name)); }

    public SoundEvent m_56775_() { return breakSound; }

    public SoundEvent m_56776_() { return stepSound; }

    public SoundEvent m_56777_() { return placeSound; }

    public SoundEvent m_56778_() { return hitSound; }

    public SoundEvent m_56779_() { return fallSound; }
}
