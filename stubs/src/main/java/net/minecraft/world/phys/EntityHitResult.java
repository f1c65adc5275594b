// Stand-in for Minecraft's EntityHitResult: only what Materials Reworked uses.
package net.minecraft.world.phys;

public class EntityHitResult extends HitResult {
}
