// Stand-in for Minecraft's MobSpawnType: only what Materials Reworked uses.
package net.minecraft.world.entity;

public enum MobSpawnType {
    NATURAL, STRUCTURE, MOB_SUMMONED, EVENT, COMMAND
}
