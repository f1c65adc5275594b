// Stand-in for Minecraft's WaterAvoidingRandomStrollGoal: only what Materials Reworked uses.
package net.minecraft.world.entity.ai.goal;

public class WaterAvoidingRandomStrollGoal extends RandomStrollGoal {
}
