// Stand-in for Minecraft's DamageType: only what Materials Reworked uses.
package net.minecraft.world.damagesource;

/** Damage types are named by their ResourceKey (see DamageTypes); the type itself carries nothing here. */
public class DamageType {
}
