// Stand-in for Minecraft's HitResult: only what Materials Reworked uses.
package net.minecraft.world.phys;

public abstract class HitResult {
}
