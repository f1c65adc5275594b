// Stand-in for Minecraft's DamageSource: only what Materials Reworked uses.
package net.minecraft.world.damagesource;

public class DamageSource {
}
