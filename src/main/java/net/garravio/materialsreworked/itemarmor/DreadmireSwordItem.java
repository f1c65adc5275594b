/*
 * Sword with two perks: a hit combo and a short dash. Each hit by a player advances a counter kept
 * in the player's persistent NBT rather than on the stack, so every sword of this class shares one
 * streak per player. The counter sets the hit sound's pitch and, at its cap, adds extra sounds and
 * particles. Right-click picks a horizontal direction from movement input or facing, checks two
 * blocks at the destination, moves the player four blocks and starts a cooldown that blocks the
 * next use until it expires.
 */
package net.garravio.materialsreworked.itemarmor;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.Vec3;
import net.garravio.materialsreworked.render.ModParticles;

public class DreadmireSwordItem extends SwordItem {

    /**
     * Key under which the combo counter is stored in the player's persistent data; it is paired
     * with the time key below and read and written only in m_7579_.
     */
    public static final String NBT_COMBO_COUNT = "materialsreworked:sword_combo_count";
    public static final String NBT_LAST_HIT_TIME = "materialsreworked:sword_last_hit_time";
    /**
     * Largest gap, in m_46467_ time units, between two hits that still continues the combo; a gap
     * of exactly 40 still counts.
     */
    public static final int COMBO_WINDOW_TICKS = 40;
    /**
     * The counter runs 0 to 5, so the sixth consecutive hit is the first to reach the cap,
     * matching the "6 hits" tooltip text.
     */
    public static final int MAX_COMBO_COUNT = 5;
    /**
     * Multiplied into a unit-length direction, so the dash covers 4 blocks in whatever direction
     * is chosen, diagonals included.
     */
    private static final int TELEPORT_DISTANCE = 4;
    private static final int TELEPORT_COOLDOWN_TICKS = 40;

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltip, TooltipFlag pIsAdvanced) {
        pTooltip.add(Component.m_237113_("Perk: Consecutive hits gain increasing damage which maxes at 6 hits.").m_130944_(new ChatFormatting[]{ChatFormatting.RED, ChatFormatting.ITALIC}));
        pTooltip.add(Component.m_237113_("Perk: Right-click to teleport 4 blocks forward.").m_130944_(new ChatFormatting[]{ChatFormatting.RED, ChatFormatting.ITALIC}));
        super.m_7373_(pStack, pLevel, pTooltip, pIsAdvanced);
    }

    public DreadmireSwordItem(Tier pTier, int pAttackDamageModifier, float pAttackSpeedModifier, Item.Properties pProperties) {
        super(pTier, pAttackDamageModifier, pAttackSpeedModifier, pProperties);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Durability is spent on every hit, including by non-players and before the player-only
        // combo logic below.
        stack.m_41622_(1, attacker, (livingEntity) -> {
            livingEntity.m_21166_(EquipmentSlot.MAINHAND);
        });

        // Combo state is touched only for player attackers and only when m_5776_ is false, so the
        // counter is never advanced twice for one hit.
        if (attacker instanceof Player player && !attacker.m_9236_().m_5776_()) {
            Level level = attacker.m_9236_();
            CompoundTag nbt = player.getPersistentData();
            long currentTime = level.m_46467_();
            long lastHitTime = nbt.m_128454_(NBT_LAST_HIT_TIME);
            int currentCombo = nbt.m_128451_(NBT_COMBO_COUNT);
            int nextCombo;

            // Example: previous hit at time 100 with combo 2; a hit at 130 gives 3, while a hit at
            // 141 resets to 0.
            if (currentTime - lastHitTime <= COMBO_WINDOW_TICKS) {
                // Math.min keeps the counter at 5 on every further hit inside the window, so the
                // cap effects repeat on each of those hits.
                nextCombo = Math.min(MAX_COMBO_COUNT, currentCombo + 1);
            } else {
                nextCombo = 0;
            }

            // The pitch climbs by 0.15 per step: 0.6 at combo 0 and 1.35 at combo 5.
            float basePitch = 0.6F + nextCombo * 0.15F;
            level.m_6263_(null, attacker.m_20185_(), attacker.m_20186_(), attacker.m_20189_(), SoundEvents.f_12009_, SoundSource.PLAYERS, 0.8F, basePitch);

            // The extra sounds and particles are centred on the target, not the attacker, and fire
            // on every capped hit.
            if (nextCombo == MAX_COMBO_COUNT) {
                level.m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(), SoundEvents.f_11874_, SoundSource.PLAYERS, 2.0F, 0.6F);
                level.m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(), SoundEvents.f_12377_.get(), SoundSource.PLAYERS, 0.8F, 0.8F + level.f_46441_.m_188501_() * 0.4F);
                if (level instanceof ServerLevel) {
                    ((ServerLevel)level).m_8767_(
                            ModParticles.BINDING_FLAME.get(), // Particle type
                            target.m_20185_(), // X position
                            target.m_20227_(0.6), // Y position (60% of entity height)
                            target.m_20189_(), // Z position
                            15, // Number of particles
                            target.m_20205_() * 0.6, // X spread radius
                            target.m_20206_() * 0.5, // Y spread radius
                            target.m_20205_() * 0.6, // Z spread radius
                            0.03 // Speed
                    );
                    ((ServerLevel)level).m_8767_(
                            ParticleTypes.f_123744_,
                            target.m_20185_(), target.m_20227_(0.6), target.m_20189_(),
                            15, target.m_20205_() * 0.6, target.m_20206_() * 0.5, target.m_20205_() * 0.6, 0.03
                    );
                }
            }

            // Both values are written on every player hit, including a reset, so a reset hit
            // starts a new window from the current time.
            nbt.m_128356_(NBT_LAST_HIT_TIME, currentTime);
            nbt.m_128405_(NBT_COMBO_COUNT, nextCombo);
        }
        return true;
    }

    public boolean m_8120_(ItemStack pStack) {
        return false;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);

        // Check cooldown
        if (player.m_36335_().m_41519_(this)) {
            return InteractionResultHolder.m_19100_(itemStack);
        }

        // Server side only
        if (!level.f_46443_ && level instanceof ServerLevel serverLevel) {
            // Calculate direction based on movement inputs or player facing
            Vec3 direction;
            float forwardInput = player.f_20902_;  // W/S keys (-1 to 1)
            float sidewaysInput = player.f_20900_; // A/D keys (-1 to 1)

            // Only use movement direction if there's actual input
            if (Mth.m_14154_(forwardInput) > 0.01f || Mth.m_14154_(sidewaysInput) > 0.01f) {
                // Get player's yaw rotation in radians
                float yawRad = player.m_146908_() * ((float)Math.PI / 180F);

                // Calculate movement directions based on where player is facing
                float sinYaw = Mth.m_14031_(yawRad);
                float cosYaw = Mth.m_14089_(yawRad);

                // Convert W/S A/D inputs to world-space direction
                // Forward (W) goes where player faces (-sinYaw for X, cosYaw for Z)
                // Sideways (A/D) is perpendicular (cosYaw for X, sinYaw for Z)
                double xDirection = sidewaysInput * cosYaw - forwardInput * sinYaw;
                double zDirection = forwardInput * cosYaw + sidewaysInput * sinYaw;

                // Normalising makes a diagonal input (forward and sideways both 1) travel the same
                // 4 blocks as a straight one.
                direction = new Vec3(xDirection, 0, zDirection).m_82541_();
            } else {
                // No movement input - use player's look direction (horizontal component only)
                Vec3 lookDirection = player.m_20154_();
                // The Y part is dropped so looking up or down never moves the player vertically; a
                // straight-up look leaves a near-zero vector, which the check below catches.
                direction = new Vec3(lookDirection.f_82479_, 0, lookDirection.f_82481_).m_82541_();
            }

            // Fallback if direction is zero (straight up/down look)
            if (direction.m_82556_() < 0.001) {
                direction = player.m_20156_().m_82541_();
                if (direction.m_82556_() < 0.001) {
                    // A fixed +X direction guarantees a nonzero vector, so the scaling below
                    // always yields a real offset.
                    direction = new Vec3(1, 0, 0); // Default forward
                }
            }

            // Calculate teleport target
            Vec3 currentPos = player.m_20182_();
            // With a horizontal direction the target keeps the player's current Y, so the dash can
            // end over a drop or against a rise.
            Vec3 targetPos = currentPos.m_82549_(direction.m_82490_(TELEPORT_DISTANCE));

            // Ensure target position is safe (not inside blocks)
            BlockPos targetBlockPos = BlockPos.m_274561_(targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_);

            // Check if target position is valid (has air for player's body)
            if (!level.m_8055_(targetBlockPos).m_60647_(level, targetBlockPos, PathComputationType.LAND) ||
                    !level.m_8055_(targetBlockPos.m_7494_()).m_60647_(level, targetBlockPos.m_7494_(), PathComputationType.LAND)) {
                // If target is not safe, don't teleport
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0F, 0.8F);
                // A blocked dash returns before the cooldown and durability steps, so the player
                // can retry at once at no cost.
                return InteractionResultHolder.m_19100_(itemStack);
            }

            // Play teleport sound
            serverLevel.m_6263_(null, currentPos.f_82479_, currentPos.f_82480_, currentPos.f_82481_,
                    SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0F, 1.0F);

            // Spawn particles at original position
            serverLevel.m_8767_(ParticleTypes.f_123760_,
                    currentPos.f_82479_, currentPos.f_82480_ + player.m_20206_() * 0.5, currentPos.f_82481_,
                    20, // count
                    0.3, player.m_20206_() * 0.4, 0.3, // spread
                    0.1); // speed

            // Teleport player
            player.m_6021_(targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_);

            // Play teleport sound at new position
            serverLevel.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0F, 1.2F);

            // Spawn particles at new position
            serverLevel.m_8767_(ModParticles.WHITE_FLAME.get(),
                    player.m_20185_(), player.m_20186_() + player.m_20206_() * 0.5, player.m_20189_(),
                    20, // count
                    0.3, player.m_20206_() * 0.4, 0.3, // spread
                    0.1); // speed

            // Cooldown and durability are applied only after a successful move; the cooldown is
            // what the check at the top of this method tests.
            player.m_36335_().m_41524_(this, TELEPORT_COOLDOWN_TICKS);
            // Each dash spends 2 durability, double the per-hit cost in m_7579_.
            itemStack.m_41622_(2, player, (p) -> {
                p.m_21190_(hand);
            });
            player.m_21011_(hand, true);
        }

        return InteractionResultHolder.m_19092_(itemStack, level.m_5776_());
    }
}
