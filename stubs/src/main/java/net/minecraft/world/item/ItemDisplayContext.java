// Stand-in for Minecraft's ItemDisplayContext: only what Materials Reworked uses.
package net.minecraft.world.item;

public enum ItemDisplayContext {
    ;
}
