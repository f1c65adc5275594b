// Stand-in for Minecraft's DamageTypes: only what Materials Reworked uses.
package net.minecraft.world.damagesource;

public interface DamageTypes {
}
