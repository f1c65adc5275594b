// Stand-in for Forge's ForgeSoundType: only what Materials Reworked uses.
package net.minecraftforge.common.util;

public class ForgeSoundType extends net.minecraft.world.level.block.SoundType {
}
