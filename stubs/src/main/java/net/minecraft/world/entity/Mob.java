// Stand-in for Minecraft's Mob: only what Materials Reworked uses.
package net.minecraft.world.entity;

public abstract class Mob extends LivingEntity {
}
