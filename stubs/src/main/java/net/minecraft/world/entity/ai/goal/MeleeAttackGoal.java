// Stand-in for Minecraft's MeleeAttackGoal: only what Materials Reworked uses.
package net.minecraft.world.entity.ai.goal;

public class MeleeAttackGoal extends Goal {
}
