// Stand-in for Minecraft's FloatGoal: only what Materials Reworked uses.
package net.minecraft.world.entity.ai.goal;

public class FloatGoal extends Goal {
}
