/*
 * Defines a charge-and-release item. On the server, releasing a full hold passes 5 to m_6749_,
 * plays sounds, emits particles and takes one piece from the stack. m_7203_ starts the hold with
 * m_6672_, and m_5929_ runs on each charging tick, turning the ticks used so far into a progress
 * value against USE_DURATION. m_5922_ then applies the reward on the server only. When dropped,
 * the item becomes an item entity that refuses explosion-tagged damage and has its lifespan set to
 * Integer.MAX_VALUE. registerItemProperties gives the client model the same
 * used-ticks-over-USE_DURATION ratio as "pull" and "pulling", to go with the BOW animation
 * returned by m_6164_.
 */
package net.garravio.materialsreworked.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class PieceXPItem extends Item {
    /**
     * Length of a full charge in ticks. Both the per-tick progress in m_5929_ and the client
     * "pull" property divide by it, so the value runs from 0 to 1 over 70 ticks.
     */
    private static final int USE_DURATION = 70;

    public PieceXPItem(Properties properties) {
        // Passes 64 to m_41487_ before handing the properties to the superclass, so this value
        // overrides whatever the caller set.
        super(properties.m_41487_(64));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("Used to Upgrade Common Enchantment Books, Otherwise used to grant 5 Levels").m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237113_("Hold right-click to charge, release to consume").m_130940_(ChatFormatting.GRAY));
    }

    @Override
    public boolean m_41475_() {
        return true;
    }

    @Override
    public boolean hasCustomEntity(ItemStack stack) {
        return true;
    }

    @Override
    public Entity createEntity(Level level, Entity location, ItemStack stack) {
        // The replacement entity is placed at the coordinates of the entity given as location and
        // carries the same stack.
        return new ExplosionImmuneItemEntity(level, location.m_20185_(),
                location.m_20186_(), location.m_20189_(), stack);
    }

    /**
     * Dropped form of the item. It refuses explosion-tagged damage in both m_6673_ and m_6469_ and
     * defers to ItemEntity for everything else.
     */
    private static class ExplosionImmuneItemEntity extends ItemEntity {
        public ExplosionImmuneItemEntity(Level level, double x, double y, double z, ItemStack stack) {
            super(level, x, y, z, stack);
            this.lifespan = Integer.MAX_VALUE;  // Prevent despawning
            this.m_32064_();
            this.m_32010_(40);  // Set pickup delay
        }

        @Override
        public boolean m_6673_(DamageSource source) {
            // Check if damage is explosion-related
            if (source.m_269533_(DamageTypeTags.f_268415_)) {
                return true;  // Immune to explosions
            }
            // Any damage without the explosion tag is left to ItemEntity to decide.
            return super.m_6673_(source);
        }

        @Override
        public boolean m_6469_(DamageSource source, float amount) {
            // Explosion damage is ignored here as well
            if (source.m_269533_(DamageTypeTags.f_268415_)) {
                return false;  // Resist all explosion damage
            }
            // The same tag test as m_6673_, so the two overrides agree on which damage is ignored.
            return super.m_6469_(source, amount);
        }
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return USE_DURATION;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Nothing is consumed here. The stack is returned unchanged, and the reward waits for
        // m_5922_.
        ItemStack itemstack = player.m_21120_(hand);
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(itemstack);
    }

    @Override
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {
        // Non-player users are ignored, so neither particles nor the start sound happen for them.
        if (!(entity instanceof Player)) return;

        Player player = (Player) entity;
        // remainingUseDuration counts down from m_8105_, so usedDuration counts up. For example,
        // with 70 total and 52 remaining, usedDuration is 18 and progress is 18/70 ≈ 0.26.
        int usedDuration = m_8105_(stack) - remainingUseDuration;
        float progress = (float) usedDuration / USE_DURATION;

        // Particles are spawned only when f_46443_ is true. spawnChargingParticles adds them
        // through the player's own level with m_7106_.
        if (level.f_46443_) {
            // Spawn charging particles
            spawnChargingParticles(player, progress);
        }

        // Play charging sound at start
        if (usedDuration == 1) {
            // usedDuration equals 1 on just one tick of a hold, so this sound plays once per hold,
            // on whichever sides run that tick.
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12286_, SoundSource.PLAYERS, 0.5F, 0.5F);
        }
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        // Non-players get the stack back untouched.
        if (!(entity instanceof Player)) {
            return stack;
        }

        Player player = (Player) entity;
        // Everything below runs only when f_46443_ is false, so the reward, sounds, particles and
        // shrink happen once, on the server.
        if (!level.f_46443_) {
            // Server-side logic
            player.m_6749_(5);

            // Play enchant sound
            level.m_6263_(null, player.m_20185_(), player.m_20186_(),
                    player.m_20189_(), SoundEvents.f_12275_, SoundSource.PLAYERS, 1.0F, 1.0F);

            // Play XP sound
            level.m_6263_(null, player.m_20185_(), player.m_20186_(),
                    player.m_20189_(), SoundEvents.f_11887_, SoundSource.PLAYERS, 1.0F, 0.8F);

            // Spawn particles
            if (level instanceof ServerLevel serverLevel) {
                // Two bursts of 20 particles each, centred one block above the player's position
                // with a 0.5 spread on each axis and speed 0.1.
                serverLevel.m_8767_(ParticleTypes.f_123809_,
                        player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                        20, 0.5, 0.5, 0.5, 0.1);

                serverLevel.m_8767_(ParticleTypes.f_123767_,
                        player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                        20, 0.5, 0.5, 0.5, 0.1);
            }

            // The stack shrinks by one only when the f_35937_ ability flag is off. With the flag
            // on, the player keeps the piece.
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
        }

        // The same stack object is returned on both sides, possibly already reduced by one.
        return stack;
    }

    private void spawnChargingParticles(Player player, float progress) {
        // The particle count grows with charge. Progress 0.26 gives (int)2.6 = 2 particles this
        // tick, and a full 70-tick charge reaches 10.
        int particleCount = (int) (progress * 10);
        for (int i = 0; i < particleCount; i++) {
            double x = player.m_20208_(0.5);
            double y = player.m_20187_();
            double z = player.m_20262_(0.5);

            // Each particle is given velocity (0, 0.1, 0), so it moves straight up.
            player.m_9236_().m_7106_(
                    ParticleTypes.f_123809_,
                    x, y, z,
                    0, 0.1, 0
            );
        }
    }

    /**
     * Client-only registration. It reads ItemModifier.PIECE_XP_ITEM.get() when called, so that
     * entry must already resolve.
     */
    @OnlyIn(Dist.CLIENT)
    public static void registerItemProperties() {
        ItemProperties.register(ItemModifier.PIECE_XP_ITEM.get(), new ResourceLocation("pull"),
                (stack, level, entity, seed) -> {
                    // "pull" is 0 with no entity, or when the entity's m_21211_ is a different
                    // stack object (a reference comparison). Otherwise it is used ticks over 70,
                    // so 35 used ticks gives 0.5.
                    if (entity == null) return 0.0F;
                    if (entity.m_21211_() != stack) return 0.0F;
                    return (float)(stack.m_41779_() - entity.m_21212_()) / USE_DURATION;
                });

        // "pulling" is a 1/0 flag. It is 1 only when the entity exists, m_6117_ is true and
        // m_21211_ is the same instance as the rendered stack.
        ItemProperties.register(ItemModifier.PIECE_XP_ITEM.get(), new ResourceLocation("pulling"),
                (stack, level, entity, seed) -> entity != null && entity.m_6117_() &&
                        entity.m_21211_() == stack ? 1.0F : 0.0F);
    }
}
