// Stand-in for Minecraft's Enemy: only what Materials Reworked uses.
package net.minecraft.world.entity.monster;

public interface Enemy {
}
