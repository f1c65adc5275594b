/*
 * Implements a food item whose eating grants a timed knockback boost, tracked by a game-time
 * deadline stored in the player's persistent data. Finishing the item writes the deadline and
 * plays a sound. A nested event subscriber reads the same key on hurt events and pushes that
 * player's victims away while the deadline has not passed. On player ticks it also draws client
 * particles over the same window. The key string is the only state the three methods share, so it
 * must match in each.
 */
package net.garravio.materialsreworked.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class NyliumFleshItem extends Item {
    /**
     * Added to the current game time when eaten: eaten at tick 1000 gives a deadline of 1100, and
     * the <= checks keep the effect active through tick 1100, 101 ticks in all.
     */
    private static final int EFFECT_DURATION = 100; // 5 seconds in ticks

    public NyliumFleshItem(Properties properties) {
        super(properties.m_41489_(new FoodProperties.Builder()
                .m_38760_(2)
                .m_38758_(0.3f)
                .m_38765_()
                .m_38767_()));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("Perfect for pushing mobs out of your path").m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237113_("Wears off after 5 seconds").m_130940_(ChatFormatting.RED));
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity livingEntity) {
        // Only players receive a deadline; eating again overwrites the stored value rather than
        // extending it.
        if (livingEntity instanceof Player player) {
            // Store the effect end time in player's persistent data
            player.getPersistentData().m_128356_("NyliumFleshKnockbackEnd",
                    level.m_46467_() + EFFECT_DURATION);

            // Play activation sound effect
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12458_, SoundSource.PLAYERS, 0.8F, 1.8F);
        }
        // Hands back to the base item for its normal finishing result, after the deadline and
        // sound are set.
        return super.m_5922_(stack, level, livingEntity);
    }

    /**
     * The annotation registers these static handlers for the mod id, so nothing has to add them to
     * a bus by hand.
     */
    @Mod.EventBusSubscriber(modid = "materialsreworked")
    public static class NyliumFleshEvents {
        @SubscribeEvent
        public static void onLivingHurt(LivingHurtEvent event) {
            // Only hurt events whose source entity is a player qualify; any other cause skips the
            // data lookup.
            if (event.getSource().m_7639_() instanceof Player player) {
                long knockbackEnd = player.getPersistentData().m_128454_("NyliumFleshKnockbackEnd");

                // Apply enhanced knockback while the effect is active
                if (player.m_9236_().m_46467_() <= knockbackEnd) {
                    Entity target = event.getEntity();
                    // Direction from attacker to target. Only its x and z parts are used, each
                    // times 2.5, plus a flat 0.5 upward added to the target's current motion, so
                    // height difference never steers the push.
                    Vec3 knockbackDir = target.m_20182_().m_82546_(player.m_20182_()).m_82541_();

                    // Push the target away from the player
                    target.m_20256_(target.m_20184_().m_82520_(
                            knockbackDir.f_82479_ * 2.5,  // X axis
                            0.5,                         // Y axis (upward boost)
                            knockbackDir.f_82481_ * 2.5   // Z axis
                    ));
                    // Set right after the velocity change, before the sound and particles.
                    target.f_19864_ = true;

                    // Play hit sound
                    player.m_9236_().m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(),
                            SoundEvents.f_12314_, SoundSource.PLAYERS, 1.0F, 1.0F);

                    // Spawn particles at the target
                    if (!player.m_9236_().f_46443_) {
                        ((ServerLevel) player.m_9236_()).m_8767_(ParticleTypes.f_123808_,
                                target.m_20185_(), target.m_20186_() + 0.5, target.m_20189_(),
                                20, 0.3, 0.3, 0.3, 0.1);
                    }
                }
            }
        }

        @SubscribeEvent
        public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
            Player player = event.player;

            // Restricted to one phase so the body runs once per player tick, not twice.
            if (event.phase == TickEvent.Phase.END) {
                long knockbackEnd = player.getPersistentData().m_128454_("NyliumFleshKnockbackEnd");

                // Visual effect while active
                if (player.m_9236_().m_46467_() <= knockbackEnd && player.m_9236_().f_46443_) {
                    // Spawn particles around the player
                    if (player.m_9236_().m_46467_() % 5 == 0) { // Every 1/4 second
                        // While active, and only on the client, every fifth game tick spawns five
                        // particles within 0.25 blocks on each horizontal axis and up to 2 blocks
                        // above the player's position.
                        for(int i = 0; i < 5; i++) {
                            double offsetX = (Math.random() - 0.5) * 0.5;
                            double offsetY = Math.random() * 2;
                            double offsetZ = (Math.random() - 0.5) * 0.5;

                            player.m_9236_().m_7106_(ParticleTypes.f_123784_,
                                    player.m_20185_() + offsetX, player.m_20186_() + offsetY, player.m_20189_() + offsetZ,
                                    0, 0.05, 0);
                        }
                    }
                }
            }
        }
    }
}
