// Stand-in for Minecraft's Rarity: only what Materials Reworked uses.
package net.minecraft.world.item;

public enum Rarity {
    ;
}
