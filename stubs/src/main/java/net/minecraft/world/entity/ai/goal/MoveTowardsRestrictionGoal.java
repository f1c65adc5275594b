// Stand-in for Minecraft's MoveTowardsRestrictionGoal: only what Materials Reworked uses.
package net.minecraft.world.entity.ai.goal;

public class MoveTowardsRestrictionGoal extends Goal {
}
