// Stand-in for Minecraft's Difficulty: only what Materials Reworked uses.
package net.minecraft.world;

public enum Difficulty {
    ;
}
