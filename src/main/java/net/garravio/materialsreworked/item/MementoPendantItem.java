/*
 * Implements a pendant that returns the player to a spot near where they last died, once they have
 * held it in use for a full charge time. Starting use only begins the hold. Each held tick draws
 * client particles that grow with the charge, and plays a sound on the first counted tick. When
 * the hold completes, the server reads the recorded death position and searches that dimension for
 * a standable spot a few blocks away. It then teleports the player there, spends one durability
 * and starts a cooldown. The search and its safety test are private helpers, called only from the
 * completion step.
 */
package net.garravio.materialsreworked.item;

import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class MementoPendantItem extends Item {
    /**
     * Durability given to the item properties in the constructor; each successful teleport spends
     * one point of it, and failed searches spend none.
     */
    private static final int MAX_DURABILITY = 50;
    private static final int USE_DURATION = 60; // 3 seconds (60 ticks)
    /**
     * Inclusive bounds of the offset added to the death x and to the death z when choosing
     * candidate columns in findSafePosition.
     */
    private static final int TELEPORT_RANGE_MIN = 6;
    private static final int TELEPORT_RANGE_MAX = 10;

    public MementoPendantItem(Properties properties) {
        super(properties
                .m_41503_(MAX_DURABILITY)
                .m_41497_(Rarity.RARE));
    }

    /**
     * Appends two fixed lines and ignores the stack, level and flag, so every pendant shows the
     * same text.
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("Takes you to where you last died").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Relic has limitless use").m_130940_(ChatFormatting.BLUE));
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW; // Use bow animation to show draw charging
    }

    /**
     * Charge length; the tick method below also divides by USE_DURATION, so progress runs from 0
     * toward 1 over these ticks.
     */
    @Override
    public int m_8105_(ItemStack stack) {
        return USE_DURATION;
    }

    /**
     * Only starts the hold on the given hand and hands back the same stack; nothing happens to the
     * world until the hold has run its full length.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(itemstack);
    }

    @Override
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {
        if (entity instanceof Player player) {
            // remainingUseDuration counts down from the charge length, so the difference is ticks
            // held: with 60 total and 45 remaining, usedDuration is 15 and progress is 0.25.
            int usedDuration = this.m_8105_(stack) - remainingUseDuration;
            float progress = (float)usedDuration / USE_DURATION;

            if (level.f_46443_) {
                // Client-side particle effects
                spawnParticles(player, progress);
            }

            // Play sound once when charging starts
            if (usedDuration == 1) {
                // Gated on exactly one held tick so the charge sound starts once per hold rather
                // than on every tick.
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_12288_,
                        SoundSource.PLAYERS, 1.0F, 1.0F);
            }
        }
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (entity instanceof Player player) {
            // The teleport runs only on the server; on the client the stack is returned untouched.
            if (!level.f_46443_) {
                // Empty when the player has no recorded death, which leads to the status message
                // at the end instead.
                Optional<GlobalPos> lastDeathLocation = player.m_219759_();
                if (lastDeathLocation.isPresent()) {
                    GlobalPos deathPos = lastDeathLocation.get();
                    BlockPos blockPos = deathPos.m_122646_();
                    // Resolves the level of the death's own dimension through the server, so the
                    // player can be moved across dimensions, not only within the current level.
                    ServerLevel deathLevel = level.m_7654_().m_129880_(deathPos.m_122640_());

                    // Find a safe location near the death point, in the dimension of the death
                    BlockPos teleportPos = findSafePosition(deathLevel, blockPos);
                    // Null means every search attempt failed; in that branch the stack takes no
                    // damage and no cooldown is set, so the player can try again at once.
                    if (teleportPos != null) {
                        // Teleport player with effects
                        ((ServerPlayer) player).m_8999_(deathLevel, teleportPos.m_123341_() + 0.5,
                                teleportPos.m_123342_(),
                                teleportPos.m_123343_() + 0.5, player.m_146908_(), player.m_146909_());

                        // Play sound and spawn particles
                        deathLevel.m_5594_(null, teleportPos, SoundEvents.f_12287_,
                                SoundSource.PLAYERS, 1.0F, 1.0F);
                        // Fifty particles spread around the arrival point, one block up, sent from
                        // the destination level.
                        deathLevel.m_8767_(ParticleTypes.f_123762_,
                                teleportPos.m_123341_() + 0.5, teleportPos.m_123342_() + 1, teleportPos.m_123343_() + 0.5,
                                50, 0.5, 1.0, 0.5, 0.1);

                        // Damage the item
                        stack.m_41622_(1, player, p -> p.m_21190_(p.m_7655_()));
                        // Add cooldown
                        player.m_36335_().m_41524_(this, 200);
                    } else {
                        player.m_5661_(Component.m_237113_("No safe location found near your last death point."), true);
                    }
                } else {
                    player.m_5661_(Component.m_237113_("No previous death location found."), true);
                }
            }
        }
        return stack;
    }

    /**
     * Called only on the client from the tick method. With progress 0.5 it loops (int)(0.5 * 20) =
     * 10 times and spawns two particles per pass, so 20 per tick, reaching 19 passes near the end
     * of the charge.
     */
    private void spawnParticles(Player player, float progress) {
        int particleCount = (int)(progress * 20); // More particles as charge increases
        for (int i = 0; i < particleCount; i++) {
            double x = player.m_20208_(0.5);
            double y = player.m_20187_();
            double z = player.m_20262_(0.5);

            // Add two kinds of particles
            player.m_9236_().m_7106_(
                    ParticleTypes.f_123762_,
                    x, y, z,
                    0.0D, 0.1D, 0.0D
            );

            player.m_9236_().m_7106_(
                    ParticleTypes.f_175834_,
                    x, y, z,
                    0.0D, 0.1D, 0.0D
            );
        }
    }

    /**
     * Tries up to 100 random columns and returns the first one that passes isSafePosition, or
     * null. The bound 10 - 6 + 1 = 5 gives 0..4, so each offset is 6..10. A death at x=100, z=-20
     * yields x in 106..110 and z in -14..-10, always on the positive side of both axes.
     */
    private BlockPos findSafePosition(Level level, BlockPos center) {
        // Try to find a safe position within the range
        for (int attempt = 0; attempt < 100; attempt++) {
            int x = center.m_123341_() + level.f_46441_.m_188503_(TELEPORT_RANGE_MAX - TELEPORT_RANGE_MIN + 1) + TELEPORT_RANGE_MIN;
            int z = center.m_123343_() + level.f_46441_.m_188503_(TELEPORT_RANGE_MAX - TELEPORT_RANGE_MIN + 1) + TELEPORT_RANGE_MIN;

            // Move down until the block below is solid
            int y = center.m_123342_();
            // Descends from the death height until the block underneath is solid or the minimum
            // build height is reached. It never climbs, so a candidate that starts inside terrain
            // fails the empty-space test and the next attempt runs.
            while (y > level.m_141937_() && !level.m_8055_(new BlockPos(x, y - 1, z)).m_280296_()) {
                y--;
            }

            BlockPos pos = new BlockPos(x, y, z);

            // Check if the position is safe
            if (isSafePosition(level, pos)) {
                return pos;
            }
        }
        return null;
    }

    private boolean isSafePosition(Level level, BlockPos pos) {
        // Requires two stacked empty blocks over a solid one, enough height for a standing player.
        return level.m_8055_(pos).m_60795_() && // Space is empty
                level.m_8055_(pos.m_7494_()).m_60795_() && // Space above is empty
                level.m_8055_(pos.m_7495_()).m_280296_(); // Block below is solid
    }
}
