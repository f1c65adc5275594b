// Stand-in for Minecraft's Tiers: only what Materials Reworked uses.
package net.minecraft.world.item;

public enum Tiers implements Tier {
    ;
}
