/*
 * Weakens player hits on an Illusioner. Unless the main-hand item is in WHITELISTED_ITEMS, the
 * damage is cut to 70% and particles and sounds play at the target. isFireDamage filters fire
 * damage first, and addWhitelistedItem fills the whitelist from outside.
 */
package net.garravio.materialsreworked.mechanics;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Illusioner;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "materialsreworked")
public class MobHitEffectHandler {

    /**
     * Starts empty, so until items are added every player hit on an Illusioner is reduced. The set
     * is static, so all levels share it.
     */
    private static final Set<Item> WHITELISTED_ITEMS = new HashSet<>();

    private static final Map<UUID, Long> lastFireDamageLog = new HashMap<>();
    private static final long FIRE_LOG_COOLDOWN = 20;

    private static final boolean ENABLE_DEBUG_LOGGING = false;

    @SubscribeEvent
    public static void onEntityHurt(LivingHurtEvent event) {
        if (isFireDamage(event.getSource())) {
            // Fire damage returns here unless a player hit an Illusioner. In that case it falls
            // through to the same check as any other damage.
            if (!(event.getSource().m_7639_() instanceof Player) || !(event.getEntity() instanceof Illusioner)) {
                return;
            }
        }

        if (event.getSource().m_7639_() instanceof Player player && event.getEntity() instanceof Illusioner) {
            LivingEntity target = event.getEntity();

            Item usedItem = player.m_21205_().m_41720_();

            // The empty check comes first, so a bare-handed hit is always reduced, whatever the
            // whitelist holds.
            if (player.m_21205_().m_41619_() || !WHITELISTED_ITEMS.contains(usedItem)) {
                // For example, 10.0 damage becomes 7.0.
                float originalDamage = event.getAmount();
                float reducedDamage = originalDamage * 0.7f; // Reduce damage by 30%
                event.setAmount(reducedDamage);

                // Particles and sounds are sent only when the target's level is a ServerLevel; the
                // damage cut applies either way.
                if (target.m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50127_.m_49966_()), target.m_20185_(), target.m_20186_() + 1, target.m_20189_(), 10, 0.5, 0.5, 0.5, 0.1);
                    serverLevel.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50568_.m_49966_()), target.m_20185_(), target.m_20186_() + 1, target.m_20189_(), 10, 0.5, 0.5, 0.5, 0.1);
                    serverLevel.m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(), SoundEvents.f_271189_, SoundSource.HOSTILE, 1.0F, 1.0F);
                    serverLevel.m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(), SoundEvents.f_144233_, SoundSource.HOSTILE, 1.0F, 1.0F);
                }
            }
        }
    }

    /**
     * True when the source matches any one of the three listed damage types.
     */
    private static boolean isFireDamage(DamageSource source) {
        return source.m_276093_(DamageTypes.f_268631_) || source.m_276093_(DamageTypes.f_268468_) || source.m_276093_(DamageTypes.f_268546_);
    }

    /**
     * Adding an item that is already present has no effect, since the set keeps one copy.
     */
    public static void addWhitelistedItem(Item item) {
        WHITELISTED_ITEMS.add(item);
    }

}
