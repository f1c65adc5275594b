// Stand-in for Minecraft's DamageSources: only what Materials Reworked uses.
package net.minecraft.world.damagesource;

public class DamageSources {
}
