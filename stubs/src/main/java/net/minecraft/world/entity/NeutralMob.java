// Stand-in for Minecraft's NeutralMob: only what Materials Reworked uses.
package net.minecraft.world.entity;

public interface NeutralMob {
}
