/*
 * Binds a stack to a block position and dimension when m_7836_ runs with f_46443_ false, storing
 * CraftedX, CraftedY, CraftedZ and CraftedDimension in its tag. The tooltip reads those keys back
 * for display, and m_7203_ reads them to move a ServerPlayer to that spot and then starts a
 * 20-tick cooldown. The tag keys are the only state the three methods share, so a key renamed in
 * one place must be renamed in all three.
 */
package net.garravio.materialsreworked.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class AncientHeirloomItem extends Item {
    public AncientHeirloomItem(Properties properties) {
        super(properties);
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("This relic will teleport you to where you had crafted it")
                .m_130940_(ChatFormatting.WHITE));
        tooltip.add(Component.m_237113_("Location is permanent and has limitless use")
                .m_130940_(ChatFormatting.BLUE));

        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_("CraftedDimension")) {
            String dimension = tag.m_128461_("CraftedDimension");
            int x = tag.m_128451_("CraftedX");
            int y = tag.m_128451_("CraftedY");
            int z = tag.m_128451_("CraftedZ");
            tooltip.add(Component.m_237113_("Bound to: " + dimension + " [" + x + ", " + y + ", " + z + "]")
                    .m_130940_(ChatFormatting.GRAY));
        }
    }

    @Override
    public void m_7836_(ItemStack stack, Level level, Player player) {
        if (!level.f_46443_) {
            // The stored point comes from the player's own position through m_7494_, not from any
            // block used for crafting.
            BlockPos craftingPos = player.m_20183_().m_7494_();

            CompoundTag tag = stack.m_41784_();
            tag.m_128405_("CraftedX", craftingPos.m_123341_());
            tag.m_128405_("CraftedY", craftingPos.m_123342_());
            tag.m_128405_("CraftedZ", craftingPos.m_123343_());

            // The dimension is stored as the string form of a ResourceLocation so m_7203_ can
            // rebuild it with new ResourceLocation.
            tag.m_128359_("CraftedDimension", level.m_46472_().m_135782_().toString());
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        CompoundTag tag = stack.m_41783_();

        // A stack with no tag at all does nothing, and the client side also stops here so the move
        // happens only where f_46443_ is false.
        if (tag == null || level.f_46443_) {
            return InteractionResultHolder.m_19098_(stack);
        }

        int x = tag.m_128451_("CraftedX");
        int y = tag.m_128451_("CraftedY");
        int z = tag.m_128451_("CraftedZ");
        String dimensionKey = tag.m_128461_("CraftedDimension");

        MinecraftServer server = level.m_7654_();
        if (server != null) {
            ResourceLocation dimensionLocation = new ResourceLocation(dimensionKey);
            // Rebuilds the level key under the "dimension" registry name. m_129880_ gives null
            // when no level matches, which leads to the message branch.
            ResourceKey<Level> dimensionResourceKey = ResourceKey.m_135785_(ResourceKey.m_135788_(new ResourceLocation("dimension")), dimensionLocation);
            ServerLevel targetLevel = server.m_129880_(dimensionResourceKey);

            if (targetLevel != null) {
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0F, 1.0F);

                if (player instanceof ServerPlayer serverPlayer) {
                    // Adding 0.5 to x and z centres the player on the block, y is used as stored,
                    // and the current yaw and pitch are kept.
                    serverPlayer.m_8999_(targetLevel, x + 0.5, y, z + 0.5, player.m_146908_(), player.m_146909_());
                    // These effects go to targetLevel at the stored point, while the earlier sound
                    // was played in the departure level.
                    targetLevel.m_6263_(null, x, y, z, SoundEvents.f_12516_, SoundSource.PLAYERS, 1.0F, 0.5F);
                    targetLevel.m_6263_(null, x, y, z, SoundEvents.f_11739_, SoundSource.PLAYERS, 1.0F, 0.5F);
                    targetLevel.m_8767_(ParticleTypes.f_123785_, x + 0.5, y + 1, z + 0.5, 50, 0.5, 1.0, 0.5, 0.1);
                }

                // The 20-tick cooldown and the m_19090_ result apply whenever the level was found,
                // even if the player is not a ServerPlayer and was not moved.
                player.m_36335_().m_41524_(this, 20);
                return InteractionResultHolder.m_19090_(stack);
            } else {
                // Passing true sends this message to the player's m_5661_ instead of moving them,
                // and the stack is returned through m_19100_.
                player.m_5661_(Component.m_237113_("Target dimension not found."), true);
                return InteractionResultHolder.m_19100_(stack);
            }
        }

        return InteractionResultHolder.m_19098_(stack);
    }
}
