// Stand-in for Minecraft's Animal: only what Materials Reworked uses.
package net.minecraft.world.entity.animal;

public abstract class Animal extends net.minecraft.world.entity.AgeableMob {
}
