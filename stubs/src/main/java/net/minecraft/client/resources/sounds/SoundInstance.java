// Stand-in for Minecraft's SoundInstance: only what Materials Reworked uses.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;

public interface SoundInstance {
    ResourceLocation m_7904_();
}
