// Stand-in for Minecraft's GameRules: only what Materials Reworked uses.
package net.minecraft.world.level;

/**
 * Holds no rules, unlike Minecraft's.
 */
public class GameRules {
}
