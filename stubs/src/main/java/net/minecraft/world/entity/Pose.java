// Stand-in for Minecraft's Pose: only what Materials Reworked uses.
package net.minecraft.world.entity;

public enum Pose {
    STANDING, DYING
}
