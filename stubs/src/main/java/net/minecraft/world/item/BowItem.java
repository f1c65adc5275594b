// Stand-in for Minecraft's BowItem: only what Materials Reworked uses.
package net.minecraft.world.item;

public class BowItem extends ProjectileWeaponItem {
}
