// Stand-in for Minecraft's DamageSources: only what Materials Reworked uses.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/** Makes damage sources; each Level holds one. */
public class DamageSources {
    /**
     * Builds the source from a bare key; Minecraft's DamageSources looks the type up in the
     * level's registry and holds its Holder.
     */
    private static DamageSource of(String type, @Nullable Entity direct, @Nullable Entity causing) {
        return new DamageSource(DamageTypes.key(type), direct, causing);
    }

    public DamageSource m_269425_() { return of("magic", null, null); }

    public DamageSource m_269251_() { return of("wither", null, null); }

    public DamageSource m_269387_() { return of("on_fire", null, null); }

    public DamageSource m_269318_() { return of("lava", null, null); }

    public DamageSource m_269063_() { return of("drown", null, null); }

    public DamageSource m_269064_() { return of("starve", null, null); }

    public DamageSource m_268989_() { return of("fall", null, null); }

    public DamageSource m_269264_() { return of("generic", null, null); }

    /** What the kill command deals. */
    public DamageSource m_287172_() { return of("generic_kill", null, null); }

    public DamageSource m_269075_(Player player) { return of("player_attack", player, player); }

    public DamageSource m_269333_(LivingEntity mob) { return of("mob_attack", mob, mob); }

    public DamageSource m_269104_(Entity direct, @Nullable Entity causing) { return of("indirect_magic", direct, causing); }

    public DamageSource m_269299_(Entity projectile, @Nullable LivingEntity owner) { return of("mob_projectile", projectile, owner); }

    public DamageSource m_269418_(Entity arrow, @Nullable Entity owner) { return of("arrow", arrow, owner); }

    public DamageSource m_269374_(Entity attacker) { return of("thorns", attacker, attacker); }

    public DamageSource m_269093_(@Nullable Entity direct, @Nullable Entity causing) {
        return of(direct != null && causing != null ? "player_explosion" : "explosion", direct, causing);
    }
}
