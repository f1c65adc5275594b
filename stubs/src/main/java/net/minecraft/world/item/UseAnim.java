// Stand-in for Minecraft's UseAnim: only what Materials Reworked uses.
package net.minecraft.world.item;

public enum UseAnim {
    ;
}
