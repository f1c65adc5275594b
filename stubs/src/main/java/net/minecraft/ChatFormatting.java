// Stand-in for Minecraft's ChatFormatting: only what Materials Reworked uses.
package net.minecraft;

public enum ChatFormatting {
    ;
}
