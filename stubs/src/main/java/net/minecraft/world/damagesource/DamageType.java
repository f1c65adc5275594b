// Stand-in for Minecraft's DamageType: only what Materials Reworked uses.
package net.minecraft.world.damagesource;

public class DamageType {
}
