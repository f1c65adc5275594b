// Stand-in for Minecraft's GoalSelector: only what Materials Reworked uses.
package net.minecraft.world.entity.ai.goal;

public class GoalSelector {
}
