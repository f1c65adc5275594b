// Stand-in for Minecraft's ThrownPotion: only what Materials Reworked uses.
package net.minecraft.world.entity.projectile;

public class ThrownPotion extends ThrowableItemProjectile {
}
