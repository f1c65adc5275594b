/*
 * Defines a pearl that, on the server, moves the player 3 blocks against the horizontal part of
 * their look direction, keeping the same height. Before moving, it casts two block-collider rays
 * along that offset, from 0.5 and 1.5 above the feet. If either ray hits, it returns failure
 * without any cooldown. On success it plays a sound and a 30-particle burst at both the start and
 * the destination, then sets a 20-tick cooldown. The stack is never shrunk.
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
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class UncannyPearlItem extends Item {
    /**
     * The cooldown is only applied after a successful teleport, so a blocked attempt can be
     * retried at once.
     */
    private static final int COOLDOWN_TICKS = 20;  // 1 second cooldown

    public UncannyPearlItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);

        if (!level.f_46443_) {
            // Calculate position 3 blocks backward from player's facing direction
            Vec3 lookVec = player.m_20154_();
            // The vertical component is dropped and the rest negated before scaling to length 3.
            // For example, a look of (0.6, y, 0.8) gives (-1.8, 0, -2.4).
            Vec3 moveVec = new Vec3(-lookVec.f_82479_, 0, -lookVec.f_82481_).m_82541_().m_82490_(3.0D);

            // Get teleport destination coordinates
            double currentX = player.m_20185_();
            // Y is read once and reused for the destination, so the move never changes height.
            double currentY = player.m_20186_();
            double currentZ = player.m_20189_();
            double targetX = currentX + moveVec.f_82479_;
            double targetZ = currentZ + moveVec.f_82481_;

            // Stay put when a block stands in the way or at the destination, at feet or head height
            for (double height : new double[] {0.5D, 1.5D}) {
                Vec3 from = new Vec3(currentX, currentY + height, currentZ);
                // Fluid.NONE makes the ray ignore liquids, so only block colliders between the
                // feet or head column and the target stop the move.
                if (level.m_45547_(new ClipContext(from, from.m_82549_(moveVec), ClipContext.Block.COLLIDER,
                        ClipContext.Fluid.NONE, player)).m_6662_() != HitResult.Type.MISS) {
                    // Returns before any teleport, sound or cooldown, so a blocked pearl costs
                    // nothing.
                    return InteractionResultHolder.m_19100_(itemstack);
                }
            }

            // Teleport player
            player.m_6021_(targetX, currentY, targetZ);

            // Play effects
            level.m_6263_(null, currentX, currentY, currentZ,
                    SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0F, 1.0F);
            // Both sounds use positions saved before the move, one at the old spot and one at the
            // new.
            level.m_6263_(null, targetX, currentY, targetZ,
                    SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0F, 1.0F);

            // Spawn particles
            ((ServerLevel)level).m_8767_(ParticleTypes.f_123760_,
                    currentX, currentY + 1.0, currentZ,
                    30, 0.5, 0.5, 0.5, 0.0);
            ((ServerLevel)level).m_8767_(ParticleTypes.f_123760_,
                    targetX, currentY + 1.0, targetZ,
                    30, 0.5, 0.5, 0.5, 0.0);

            // Apply cooldown
            player.m_36335_().m_41524_(this, COOLDOWN_TICKS);
        }

        // Reached every time on the client, but on the server only after a teleport. The flag
        // comes from m_5776_.
        return InteractionResultHolder.m_19092_(itemstack, level.m_5776_());
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("Teleports you 3 blocks backward").m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237113_("Useful for escaping danger!").m_130940_(ChatFormatting.GRAY));
        // The superclass is called after the two custom lines, so any lines it adds come after
        // them.
        super.m_7373_(stack, level, tooltip, flag);
    }
}
