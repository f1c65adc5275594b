// Stand-in for Minecraft's DamageSource: only what Materials Reworked uses.
package net.minecraft.world.damagesource;

import java.util.Map;
import java.util.Set;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** A damage type with the entity that caused it and the one that hit (a projectile, or the same). */
public class DamageSource {
    /** Vanilla damage-type tags by name, as lists of type names. */
    private static final Map<String, Set<String>> TAGS = Map.of(
            "is_explosion", Set.of("explosion", "player_explosion"),
            "is_fire", Set.of("in_fire", "on_fire", "lava"),
            "is_projectile", Set.of("mob_projectile", "arrow", "thrown"),
            "bypasses_invulnerability", Set.of("generic_kill"),
            "bypasses_armor", Set.of("on_fire", "wither", "magic", "indirect_magic", "drown", "starve", "fall", "generic", "generic_kill"));
    private final ResourceKey<DamageType> type;
    @Nullable private final Entity direct, causing;

    public DamageSource(ResourceKey<DamageType> type, @Nullable Entity direct, @Nullable Entity causing) {
        this.type = type;
        this.direct = direct;
        this.causing = causing;
    }

    public boolean m_276093_(ResourceKey<DamageType> key) { return type.equals(key); }

    public boolean m_269533_(TagKey<DamageType> tag) { return is(tag.f_203868_().m_135815_()); }

    /** Whether this source's type is in the vanilla tag of that name. */
    public boolean is(String tagName) { return TAGS.getOrDefault(tagName, Set.of()).contains(type.m_135782_().m_135815_()); }

    /** The type's name in camel case ("thorns", "inFire"). */
    public String m_19385_() {
        // Camel-cased from the key; Minecraft reads the type's message id, which can differ
        // (player_attack has "player").
        String[] parts = type.m_135782_().m_135815_().split("_");
        StringBuilder sb = new StringBuilder(parts[0]);
        for (int i = 1; i < parts.length; i++) sb.append(Character.toUpperCase(parts[i].charAt(0))).append(parts[i].substring(1));
        return sb.toString();
    }

    @Nullable
    public Entity m_7639_() { return causing; }

    @Nullable
    public Entity m_7640_() { return direct; }

    public boolean m_269014_() { return causing != direct; }

    @Nullable
    public Vec3 m_7270_() { return direct != null ? direct.m_20182_() : null; }
}
