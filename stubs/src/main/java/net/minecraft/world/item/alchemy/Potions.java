// Stand-in for Minecraft's Potions: only what Materials Reworked uses.
package net.minecraft.world.item.alchemy;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla potions the mod uses, with their vanilla effects and durations, registered under their names. */
public class Potions {
    public static final Potion f_43598_ = reg("empty", new Potion(null));
    public static final Potion f_43582_ = reg("harming", one("harming", MobEffects.f_19602_, 1));
    public static final Potion f_43623_ = reg("healing", one("healing", MobEffects.f_19601_, 1));
    public static final Potion f_43587_ = reg("regeneration", one("regeneration", MobEffects.f_19605_, 900));
    public static final Potion f_43593_ = reg("weakness", one("weakness", MobEffects.f_19613_, 1800));
    public static final Potion f_43615_ = reg("slowness", one("slowness", MobEffects.f_19597_, 1800));
    public static final Potion f_43610_ = reg("fire_resistance", one("fire_resistance", MobEffects.f_19607_, 3600));
    public static final Potion f_43612_ = reg("swiftness", one("swiftness", MobEffects.f_19596_, 3600));
    public static final Potion f_43621_ = reg("water_breathing", one("water_breathing", MobEffects.f_19608_, 3600));

    private static Potion one(String name, MobEffect effect, int duration) {
        return new Potion(name, new MobEffectInstance(effect, duration));
    }

    private static Potion reg(String name, Potion potion) {
        ForgeRegistries.POTIONS.register(new ResourceLocation("minecraft", name), potion);
        return potion;
    }
}
