// Stand-in for Minecraft's ProjectileWeaponItem: only what Materials Reworked uses.
package net.minecraft.world.item;

public abstract class ProjectileWeaponItem extends Item {
}
