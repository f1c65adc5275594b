// Stand-in for Minecraft's ParticleTypes: only what Materials Reworked uses.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** Vanilla particle types, registered in ForgeRegistries.PARTICLE_TYPES under their vanilla names. */
public class ParticleTypes {
    public static final SimpleParticleType f_123744_ = simple("flame", false);
    public static final SimpleParticleType f_123745_ = simple("soul_fire_flame", false);
    public static final SimpleParticleType f_123746_ = simple("soul", false);
    public static final SimpleParticleType f_123753_ = simple("item_slime", false);
    public static final SimpleParticleType f_123756_ = simple("lava", false);
    public static final SimpleParticleType f_123760_ = simple("portal", false);
    public static final SimpleParticleType f_123762_ = simple("smoke", false);
    public static final SimpleParticleType f_123765_ = simple("squid_ink", true);
    public static final SimpleParticleType f_123767_ = simple("totem_of_undying", false);
    public static final SimpleParticleType f_123771_ = simple("witch", false);
    public static final SimpleParticleType f_123783_ = simple("ash", false);
    public static final SimpleParticleType f_123784_ = simple("crimson_spore", false);
    public static final SimpleParticleType f_123785_ = simple("warped_spore", false);
    public static final SimpleParticleType f_123789_ = simple("reverse_portal", false);
    /**
     * Minecraft's block particle type also has a codec and a network deserializer; this one holds
     * only its limiter flag.
     */
    public static final ParticleType<BlockParticleOption> f_123794_ = reg("block", new ParticleType<>(false) { });
    public static final SimpleParticleType f_123797_ = simple("crit", false);
    public static final SimpleParticleType f_123798_ = simple("damage_indicator", true);
    public static final SimpleParticleType f_123808_ = simple("enchanted_hit", false);
    public static final SimpleParticleType f_123809_ = simple("enchant", false);
    public static final SimpleParticleType f_123810_ = simple("end_rod", false);
    public static final SimpleParticleType f_123812_ = simple("explosion_emitter", true);
    public static final SimpleParticleType f_175821_ = simple("snowflake", false);
    public static final SimpleParticleType f_175826_ = simple("glow_squid_ink", true);
    public static final SimpleParticleType f_175834_ = simple("small_flame", false);

    private static SimpleParticleType simple(String name, boolean overrideLimiter) {
        return reg(name, new SimpleParticleType(overrideLimiter));
    }

    private static <T extends ParticleType<?>> T reg(String name, T type) {
        // Registers when this class first loads; Minecraft registers these in its built-in
        // particle registry during bootstrap.
        ForgeRegistries.PARTICLE_TYPES.register(new ResourceLocation("minecraft", name), type);
        return type;
    }
}
