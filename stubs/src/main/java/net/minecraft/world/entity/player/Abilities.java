// Stand-in for Minecraft's Abilities: only what Materials Reworked uses.
package net.minecraft.world.entity.player;

/** f_35937_: instabuild (creative): items are not used up, the player is not hurt. */
public class Abilities {
    public boolean f_35937_;
}
