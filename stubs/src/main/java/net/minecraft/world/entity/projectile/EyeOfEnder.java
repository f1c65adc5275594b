// Stand-in for Minecraft's EyeOfEnder: only what Materials Reworked uses.
package net.minecraft.world.entity.projectile;

public class EyeOfEnder extends net.minecraft.world.entity.Entity {
}
