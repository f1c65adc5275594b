// Stand-in for Minecraft's Team: only what Materials Reworked uses.
package net.minecraft.world.scores;

public abstract class Team {
}
