// Stand-in for Minecraft's LookAtPlayerGoal: only what Materials Reworked uses.
package net.minecraft.world.entity.ai.goal;

public class LookAtPlayerGoal extends Goal {
}
