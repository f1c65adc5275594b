// Stand-in for Minecraft's PathNavigation: only what Materials Reworked uses.
package net.minecraft.world.entity.ai.navigation;

public class PathNavigation {
}
