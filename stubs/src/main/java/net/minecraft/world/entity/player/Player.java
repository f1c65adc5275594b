// Stand-in for Minecraft's Player: only what Materials Reworked uses.
package net.minecraft.world.entity.player;

public abstract class Player extends net.minecraft.world.entity.LivingEntity {
}
