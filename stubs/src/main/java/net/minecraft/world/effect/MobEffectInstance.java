// Stand-in for Minecraft's MobEffectInstance: only what Materials Reworked uses.
package net.minecraft.world.effect;

public class MobEffectInstance implements Comparable<MobEffectInstance> {
    @Override
    public int compareTo(MobEffectInstance o) {
        return 0;
    }
}
