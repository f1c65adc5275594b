// Stand-in for Minecraft's MobCategory: only what Materials Reworked uses.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER, MISC
}
