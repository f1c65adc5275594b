// Stand-in for Minecraft's HumanoidArm: only what Materials Reworked uses.
package net.minecraft.world.entity;

public enum HumanoidArm {
    LEFT, RIGHT
}
