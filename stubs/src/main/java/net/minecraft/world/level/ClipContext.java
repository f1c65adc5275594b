// Stand-in for Minecraft's ClipContext: only what Materials Reworked uses.
package net.minecraft.world.level;

public class ClipContext {
}
