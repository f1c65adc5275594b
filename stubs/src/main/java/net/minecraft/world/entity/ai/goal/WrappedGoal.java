// Stand-in for Minecraft's WrappedGoal: only what Materials Reworked uses.
package net.minecraft.world.entity.ai.goal;

public class WrappedGoal extends Goal {
}
