package net.garravio.materialsreworked.mechanics;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "materialsreworked", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ShieldMechanicsHandler {

    /**
     * Maps a player's UUID to the game time when their counter cooldown ends.
     */
    private static final Map<UUID, Long> shieldCooldowns = new HashMap<>();
    private static final int COOLDOWN_TICKS = 100;
    private static final float KNOCKBACK_STRENGTH = 1.0F;
    private static final double MELEE_RANGE = 2.25;
    private static final float DAMAGE_AMOUNT = 6.0F;

    @SubscribeEvent
    public static void onShieldBlock(ShieldBlockEvent event) {
        // Check if the damaged entity is a player
        if (!(event.getEntity() instanceof Player player)) {
            return; // If it's not a player, ignore the event
        }

        // Only living attackers are affected
        Entity attacker = event.getDamageSource().m_7639_();
        if (attacker == null || !(attacker instanceof LivingEntity livingAttacker)) {
            return; // If there's no valid entity, no knockback will be applied
        }

        // Check if it's a shield block
        ItemStack shield = player.m_21211_();
        if (shield.m_41619_() || !(shield.m_41720_() instanceof ShieldItem)) {
            return; // Not blocking with a shield, so we ignore this event
        }

        // No counter while the shield's cooldown runs
        if (player.m_36335_().m_41519_(shield.m_41720_())) {
            return;
        }

        // Check if the attacking entity is close (melee range)
        double distance = attacker.m_20270_(player);
        // 2.25 blocks or less counts as melee; attackers further away get no counter.
        if (distance <= MELEE_RANGE) {
            // Apply knockback to the attacker
            double knockbackX = attacker.m_20185_() - player.m_20185_();
            double knockbackZ = attacker.m_20189_() - player.m_20189_();
            double knockbackMultiplier = KNOCKBACK_STRENGTH;

            attacker.m_5997_(knockbackX * knockbackMultiplier, 0.2, knockbackZ * knockbackMultiplier);

            // Set cooldown on the shield item (before the hit, which the attacker may block in turn)
            player.m_36335_().m_41524_(shield.m_41720_(), COOLDOWN_TICKS);
            // 100 ticks is 5 seconds at 20 ticks per second.
            shieldCooldowns.put(player.m_20148_(), player.m_9236_().m_46467_() + COOLDOWN_TICKS);

            // The 6 damage is credited to the player as a player attack.
            livingAttacker.m_6469_(player.m_269291_().m_269075_(player), DAMAGE_AMOUNT);

            // Play feedback sounds
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12347_, player.m_5720_(), 0.25F, 1.0F);
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12314_, player.m_5720_(), 1.0F, 1.0F);
        }
    }
}
