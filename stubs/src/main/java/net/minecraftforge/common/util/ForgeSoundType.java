// Stand-in for Forge's ForgeSoundType: only what Materials Reworked uses.
package net.minecraftforge.common.util;

import java.util.function.Supplier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.block.SoundType;

/** A SoundType whose sounds are looked up when asked for (registered sounds may not exist yet at creation). */
public class ForgeSoundType extends SoundType {
    private final Supplier<SoundEvent> breakSound;
    private final Supplier<SoundEvent> stepSound;
    private final Supplier<SoundEvent> placeSound;
    private final Supplier<SoundEvent> hitSound;
    private final Supplier<SoundEvent> fallSound;

    public ForgeSoundType(float volume, float pitch, Supplier<SoundEvent> breakSound, Supplier<SoundEvent> stepSound,
            Supplier<SoundEvent> placeSound, Supplier<SoundEvent> hitSound, Supplier<SoundEvent> fallSound) {
        super(volume, pitch, null, null, null, null, null);
        this.breakSound = breakSound;
        this.stepSound = stepSound;
        this.placeSound = placeSound;
        this.hitSound = hitSound;
        this.fallSound = fallSound;
    }

    @Override
    public SoundEvent m_56775_() {
        return breakSound.get();
    }

    @Override
    public SoundEvent m_56776_() {
        return stepSound.get();
    }

    @Override
    public SoundEvent m_56777_() {
        return placeSound.get();
    }

    @Override
    public SoundEvent m_56778_() {
        return hitSound.get();
    }

    @Override
    public SoundEvent m_56779_() {
        return fallSound.get();
    }
}
