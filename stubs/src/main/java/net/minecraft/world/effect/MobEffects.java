// Stand-in for Minecraft's MobEffects: only what Materials Reworked uses.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffects {
    public static final MobEffect f_19596_ = register("speed", 0);
    public static final MobEffect f_19597_ = register("slowness", 0);
    public static final MobEffect f_19600_ = register("strength", 0);
    /**
     * Interval 0 means instant health and damage never act in this stub; in Minecraft they heal or
     * harm once, when applied.
     */
    public static final MobEffect f_19601_ = register("instant_health", 0);
    public static final MobEffect f_19602_ = register("instant_damage", 0);
    public static final MobEffect f_19605_ = register("regeneration", 50);
    public static final MobEffect f_19606_ = register("resistance", 0);
    public static final MobEffect f_19607_ = register("fire_resistance", 0);
    public static final MobEffect f_19608_ = register("water_breathing", 0);
    public static final MobEffect f_19609_ = register("invisibility", 0);
    public static final MobEffect f_19613_ = register("weakness", 0);
    public static final MobEffect f_19614_ = register("poison", 25);
    public static final MobEffect f_19615_ = register("wither", 40);
    public static final MobEffect f_19616_ = register("health_boost", 0);
    public static final MobEffect f_19617_ = register("absorption", 0);

    private static MobEffect register(String name, int interval) {
        MobEffect effect = new MobEffect(interval);
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("minecraft", name), effect);
        return effect;
    }
}
