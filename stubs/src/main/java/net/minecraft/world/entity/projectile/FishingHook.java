// Stand-in for Minecraft's FishingHook: only what Materials Reworked uses.
package net.minecraft.world.entity.projectile;

public class FishingHook extends Projectile {
}
