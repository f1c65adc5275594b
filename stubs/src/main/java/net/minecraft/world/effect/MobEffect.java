// Stand-in for Minecraft's MobEffect: only what Materials Reworked uses.
package net.minecraft.world.effect;

public class MobEffect {
}
