// Stand-in for Minecraft's DifficultyInstance: only what Materials Reworked uses.
package net.minecraft.world;

public class DifficultyInstance {
}
