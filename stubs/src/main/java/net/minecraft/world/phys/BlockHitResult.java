// Stand-in for Minecraft's BlockHitResult: only what Materials Reworked uses.
package net.minecraft.world.phys;

public class BlockHitResult extends HitResult {
}
