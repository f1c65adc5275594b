// Stand-in for Minecraft's RandomStrollGoal: only what Materials Reworked uses.
package net.minecraft.world.entity.ai.goal;

public class RandomStrollGoal extends Goal {
}
