// Stand-in for Minecraft's MobEffects: only what Materials Reworked uses.
package net.minecraft.world.effect;

public class MobEffects {
}
