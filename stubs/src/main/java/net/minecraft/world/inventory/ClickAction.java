// Stand-in for Minecraft's ClickAction: only what Materials Reworked uses.
package net.minecraft.world.inventory;

public enum ClickAction {
    PRIMARY, SECONDARY
}
