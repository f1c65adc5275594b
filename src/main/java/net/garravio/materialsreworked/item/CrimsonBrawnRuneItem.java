/*
 * Defines a single-stack, reusable rune. A main-hand use on the server applies two effects for
 * 1500 ticks, writes an end value under CrimsonBrawnRuneEnd in the player's persistent data, adds
 * a fixed-UUID knockback resistance modifier and spends one durability point. The nested
 * CrimsonBrawnRuneEvents handler reads that same key on every player tick: it sends server
 * particles every 10 ticks until the end value and removes the modifier once that value has
 * passed. Holding the rune in the off-hand keeps a further effect topped up, and the client shows
 * its own particles driven by the same key.
 */
package net.garravio.materialsreworked.item;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class CrimsonBrawnRuneItem extends Item {
    /**
     * 1500 ticks is 75 seconds at the game's standard 20 ticks per second, which matches the 1m
     * 15s in the tooltip.
     */
    private static final int EFFECT_DURATION = 1500;
    private static final int MAX_DURABILITY = 28;
    private static final int PARTICLE_INTERVAL_TICKS = 10;
    private static final int PARTICLE_COUNT = 3;

    public CrimsonBrawnRuneItem(Properties properties) {
        super(properties
                .m_41487_(1)
                .m_41497_(Rarity.UNCOMMON)
                .m_41503_(MAX_DURABILITY));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("Grants an array of effects to shield you from havoc and is re-usable")
                .m_130940_(ChatFormatting.YELLOW));
        tooltip.add(Component.m_237113_("Fire res and regen with full knockback negation for 1m 15s")
                .m_130940_(ChatFormatting.GOLD));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // An off-hand use returns at once with no effects, sound or durability cost; the off-hand
        // slot is handled in m_6883_ instead.
        if (hand == InteractionHand.OFF_HAND) {
            return InteractionResultHolder.m_19098_(player.m_21120_(hand));
        }

        ItemStack stack = player.m_21120_(hand);

        if (!level.f_46443_) {
            applyRuneEffects(player);

            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11739_, SoundSource.PLAYERS, 1.0F, 2.0F);

            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12609_, SoundSource.PLAYERS, 4.0F, 0.5F);

            // Each server-side use costs 1 of the 28 MAX_DURABILITY points, and the callback given
            // to m_41622_ calls m_21190_ with the using hand.
            stack.m_41622_(1, player, user -> user.m_21190_(hand));
        }
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    private void applyRuneEffects(Player player) {
        player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, EFFECT_DURATION, 0, false, false, true));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, EFFECT_DURATION, 0, false, false, true));

        // The key holds an absolute end value, so each check needs one comparison: a use at
        // m_46467_ 10000 stores 11500. Using the rune again before that point overwrites the value
        // and restarts the window.
        player.getPersistentData().m_128356_("CrimsonBrawnRuneEnd", player.m_9236_().m_46467_() + EFFECT_DURATION);

        AttributeInstance knockbackResistance = player.m_21051_(Attributes.f_22278_);
        if (knockbackResistance != null) {
            // CrimsonBrawnRuneEvents removes the modifier by this same UUID string, so the two
            // strings must stay identical or the modifier stays on the player.
            UUID modifierId = UUID.fromString("d5d0d93b-d9c0-4603-9c71-5c45cc79e272");
            // Adding the modifier only when it is absent stops repeated uses from stacking it; a
            // reuse refreshes the end value but keeps the single +1.0 modifier.
            if (knockbackResistance.m_22111_(modifierId) == null) {
                knockbackResistance.m_22118_(new AttributeModifier(
                        modifierId,
                        "Crimson Brawn Rune knockback resistance",
                        1.0,
                        AttributeModifier.Operation.ADDITION
                ));
            }
        }
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        if (entity instanceof Player player && !level.f_46443_) {
            // == compares object identity, so only the exact stack in the m_21206_ slot counts.
            boolean inOffhand = player.m_21206_() == stack;
            // The effect lasts 40 ticks and is reapplied only when m_21023_ reports it absent, so
            // a rune kept in that slot keeps renewing it.
            if (inOffhand && !player.m_21023_(MobEffects.f_19606_)) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 40, 0, false, false, true));
            }
        }

        // Where f_46443_ is set, 3 particles appear on every 10th tick while m_46467_ is at or
        // below the stored end, e.g. up to 11500 in the example above.
        if (level.f_46443_ && entity instanceof Player player) {
            long effectEnd = player.getPersistentData().m_128454_("CrimsonBrawnRuneEnd");
            if (level.m_46467_() <= effectEnd && level.m_46467_() % PARTICLE_INTERVAL_TICKS == 0) {
                spawnRuneParticles(player);
            }
        }
    }

    private void spawnRuneParticles(Player player) {
        for (int i = 0; i < PARTICLE_COUNT; i++) {
            // The offsets spread particles up to 0.25 blocks either way on X and Z and from 0 to
            // 1.5 blocks above the player's position.
            double offsetX = (Math.random() - 0.5) * 0.5;
            double offsetY = Math.random() * 1.5;
            double offsetZ = (Math.random() - 0.5) * 0.5;

            player.m_9236_().m_7106_(
                    ParticleTypes.f_123784_,
                    player.m_20185_() + offsetX,
                    player.m_20186_() + offsetY,
                    player.m_20189_() + offsetZ,
                    0.0, 0.05, 0.0
            );
        }
    }

    @Override
    public boolean m_5812_(ItemStack pStack) {
        return true;
    }

    @Mod.EventBusSubscriber(modid = "materialsreworked")
    public static class CrimsonBrawnRuneEvents {
        @SubscribeEvent
        public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
            Player player = event.player;

            // Acting only in the END phase handles each player tick once rather than twice.
            if (event.phase == TickEvent.Phase.END) {
                long effectEnd = player.getPersistentData().m_128454_("CrimsonBrawnRuneEnd");

                // The cast to ServerLevel depends on f_46443_ being clear. Inside the window,
                // ticks that are not a multiple of 10 do nothing at all.
                if (player.m_9236_().m_46467_() <= effectEnd && !player.m_9236_().f_46443_ && player.m_9236_().m_46467_() % PARTICLE_INTERVAL_TICKS == 0) {
                    ((ServerLevel)player.m_9236_()).m_8767_(
                            ParticleTypes.f_123784_,
                            player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                            PARTICLE_COUNT, 0.25, 0.25, 0.25, 0.05
                    );
                }
                else if (player.m_9236_().m_46467_() > effectEnd) {
                    // This branch runs on every tick after the end value, on either side, and
                    // never inside the window.
                    AttributeInstance knockbackResistance = player.m_21051_(Attributes.f_22278_);
                    if (knockbackResistance != null) {
                        knockbackResistance.m_22120_(UUID.fromString("d5d0d93b-d9c0-4603-9c71-5c45cc79e272"));
                    }
                }
            }
        }
    }
}
