// Stand-in for Minecraft's FeatureFlags: only what Materials Reworked uses.
package net.minecraft.world.flag;

public class FeatureFlags {
}
