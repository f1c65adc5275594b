// Stand-in for Minecraft's Direction: only what Materials Reworked uses.
package net.minecraft.core;

public enum Direction {
    ;
}
