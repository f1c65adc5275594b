// Stand-in for Minecraft's SoundType: only what Materials Reworked uses.
package net.minecraft.world.level.block;

public class SoundType {
}
