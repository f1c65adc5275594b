/*
 * Defines a hold-to-use item that charges for 70 ticks and then, on the server, passes 12 to the
 * player's m_6749_, plays two sounds, sends two particle bursts and removes one item unless the
 * f_35937_ ability flag is set. While it charges, m_5929_ works out the fraction of the 70 ticks
 * used; that fraction sets the client-side particle count, and a sound plays once at the start.
 * Dropped stacks become ExplosionImmuneItemEntity instances, which ignore damage from one
 * damage-type tag. The client-only registerItemProperties exposes pull and pulling values computed
 * from the holder's use state.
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

public class ClumpXPItem extends Item {
    /**
     * USE_DURATION feeds only the pull property, while MAX_USE_DURATION sets the use length and
     * the progress scale; pull and progress share a denominator only because both are 70.
     */
    private static final int USE_DURATION = 70;
    private static final int MAX_USE_DURATION = 70;

    public ClumpXPItem(Properties properties) {
        super(properties);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("Used to Upgrade Rare Enchantment Books, Otherwise used to grant 12 Levels").m_130940_(ChatFormatting.DARK_RED));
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
        // The replacement entity starts at the position of the entity passed in and carries the
        // same stack.
        return new ExplosionImmuneItemEntity(level, location.m_20185_(), location.m_20186_(), location.m_20189_(), stack);
    }

    private static class ExplosionImmuneItemEntity extends ItemEntity {
        public ExplosionImmuneItemEntity(Level level, double x, double y, double z, ItemStack stack) {
            super(level, x, y, z, stack);
            // Lifespan is raised to the largest int, so the dropped stack's despawn age is pushed
            // far beyond normal play.
            this.lifespan = Integer.MAX_VALUE;
            this.m_32064_();
            this.m_32010_(40);
        }

        @Override
        public boolean m_6673_(DamageSource source) {
            // Sources carrying the DamageTypeTags.f_268415_ tag count as invulnerable here and are
            // refused in m_6469_ below; every other source falls through to ItemEntity.
            if (source.m_269533_(DamageTypeTags.f_268415_)) {
                return true;
            }
            return super.m_6673_(source);
        }

        @Override
        public boolean m_6469_(DamageSource source, float amount) {
            // Returning false skips the parent's damage handling for tagged sources.
            if (source.m_269533_(DamageTypeTags.f_268415_)) {
                return false;
            }
            return super.m_6469_(source, amount);
        }
    }
    @Override
    public boolean m_8120_(ItemStack stack) {
        return false;
    }

    @Override
    public boolean m_5812_(ItemStack pStack) {
        return true;
    }

    @Override
    public UseAnim m_6164_(ItemStack pStack) {
        return UseAnim.BOW;
    }

    @Override
    public int m_8105_(ItemStack pStack) {
        // m_5929_ reads this back through this.m_8105_, so changing MAX_USE_DURATION changes the
        // use length and the progress scale together.
        return MAX_USE_DURATION;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pHand) {
        ItemStack itemstack = pPlayer.m_21120_(pHand);
        pPlayer.m_6672_(pHand);
        return InteractionResultHolder.m_19096_(itemstack);
    }

    @Override
    public void m_5929_(Level pLevel, LivingEntity pLivingEntity, ItemStack pStack, int pRemainingUseDuration) {
        if (pLivingEntity instanceof Player player) {
            // The remaining count falls from 70, so with 35 remaining usedDuration is 35 and
            // progress is 0.5.
            int usedDuration = this.m_8105_(pStack) - pRemainingUseDuration;
            float progress = usedDuration / (float) MAX_USE_DURATION;

            // Particles spawn only where f_46443_ is set; the other side only plays the sound.
            if (pLevel.f_46443_) {
                spawnChargingParticles(player, progress);
            }


            // Matching exactly 1 makes the sound play once per charge instead of on every tick.
            if (usedDuration == 1) {
                pLevel.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12286_, SoundSource.PLAYERS, 0.5F, .5F);
            }
        }
    }

    @Override
    public ItemStack m_5922_(ItemStack pStack, Level pLevel, LivingEntity pLivingEntity) {
        if (pLivingEntity instanceof Player player) {
            // The reward, sounds, particles and stack decrement all run only where f_46443_ is
            // clear; the other side returns the stack untouched.
            if (!pLevel.f_46443_) {
                player.m_6749_(12);

                pLevel.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12275_, SoundSource.PLAYERS, 1.0F, 1.0F);
                pLevel.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11887_, SoundSource.PLAYERS, 1.0F, 0.8F);

                // Each burst is 20 particles spread 0.5 blocks on each axis around a point one
                // block above the player's position.
                if (pLevel instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_123809_,
                            player.m_20185_(), player.m_20186_() + 1, player.m_20189_(),
                            20, 0.5, 0.5, 0.5, 0.1);

                    serverLevel.m_8767_(ParticleTypes.f_123767_,
                        player.m_20185_(), player.m_20186_() + 1, player.m_20189_(),
                        20, 0.5, 0.5, 0.5, 0.1);
                }

                if (!player.m_150110_().f_35937_) {
                    pStack.m_41774_(1);
                }
            }
            return pStack;
        }
        return pStack;
    }

    private void spawnChargingParticles(Player player, float progress) {
        // The count grows with the charge, and truncation gives 0 particles for the first 6 ticks,
        // 5 at 35 ticks and 10 at the full 70.
        int particleCount = (int)(progress * 10);
        for (int i = 0; i < particleCount; i++) {
            // Each particle's position is recomputed per iteration from m_20208_ and m_20262_ with
            // 0.5 and from m_20187_, and it gets an upward velocity argument of 0.1.
            double x = player.m_20208_(0.5);
            double y = player.m_20187_();
            double z = player.m_20262_(0.5);

            player.m_9236_().m_7106_(ParticleTypes.f_123809_, x, y, z, 0.0, 0.1, 0.0);
        }
    }

    @OnlyIn(Dist.CLIENT)
    public static void registerItemProperties() {
        // Both properties are registered on ItemModifier.PIECE_XP_ITEM, with pull as a fraction
        // and pulling as a 1 or 0 flag.
        ItemProperties.register(ItemModifier.PIECE_XP_ITEM.get(),
            new ResourceLocation("pull"),
            (stack, world, entity, seed) -> {
                // This returns 0 when there is no holder or when the holder's m_21211_ is a
                // different stack object, since != compares identity; otherwise it returns
                // m_41779_ minus m_21212_, divided by 70.
                if (entity == null) return 0.0F;
                if (entity.m_21211_() != stack) return 0.0F;
                return (stack.m_41779_() - entity.m_21212_()) / (float) USE_DURATION;
            });

        ItemProperties.register(ItemModifier.PIECE_XP_ITEM.get(),
            new ResourceLocation("pulling"),
            (stack, world, entity, seed) -> {
                // pulling is 1 only while a holder exists, m_6117_ is true and the holder's
                // m_21211_ is this exact stack object.
                return entity != null && entity.m_6117_() && entity.m_21211_() == stack ? 1.0F : 0.0F;
        });
    }
}
