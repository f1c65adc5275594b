// Stand-in for Minecraft's Goal: only what Materials Reworked uses.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
}
