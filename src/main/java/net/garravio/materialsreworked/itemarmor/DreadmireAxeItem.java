/*
 * Axe whose charge cycle keeps all of its state in the player's persistent NBT, under keys that
 * AxeEventHandler also reads. m_7203_ starts a charge only when m_36403_(0.0f) has reached 1.0, no
 * charge is running and neither buff end tick is still ahead of the level time; it sets the flag
 * and a zeroed tick counter, then calls m_6672_. m_5929_ adds one to the counter on each call. On
 * reaching 20 it writes a mine-buff end 40 ticks ahead and a damage-buff end 100 ticks ahead, then
 * ends use. m_5551_, m_6883_ and AxeEventHandler's hurt listener clear a charge that has not
 * finished.
 */
package net.garravio.materialsreworked.itemarmor;

import com.mojang.logging.LogUtils;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.garravio.materialsreworked.render.ModParticles;

import org.slf4j.Logger;

/**
 * The Dreadmire Axe, a tool that can be charged for a powerful attack.
 */
public class DreadmireAxeItem extends AxeItem {

    /**
     * These strings must stay identical to those in AxeEventHandler, which reads and removes the
     * same keys.
     */
    private static final String NBT_IS_CHARGING = "materialsreworked:axe_is_charging";
    private static final String NBT_CHARGE_TICKS = "materialsreworked:axe_charge_ticks";
    private static final String NBT_CHARGE_READY = "materialsreworked:axe_charge_ready";
    private static final String NBT_MINE_BUFF_END_TICK = "materialsreworked:axe_mine_buff_end";
    /**
     * The number of m_5929_ calls a charge needs, counted in NBT_CHARGE_TICKS rather than taken
     * from remainingUseDuration.
     */
    private static final int CHARGE_DURATION_TICKS = 20;
    private static final String NBT_DAMAGE_BUFF_END_TICK = "materialsreworked:axe_damage_buff_end";
    /**
     * The buff lengths are added to the level time when a charge completes. For example,
     * completion at tick 5000 gives a mine end of 5040 and a damage end of 5100.
     */
    private static final int MINE_BUFF_DURATION_TICKS = 40;
    private static final int DAMAGE_BUFF_DURATION_TICKS = 100;

    private static final Logger LOGGER = LogUtils.getLogger();

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag isAdvanced) {
        tooltip.add(Component.m_237113_("Perk: Right-click to charge axe for to double the damage upon next attack.")
                .m_130944_(ChatFormatting.RED, ChatFormatting.ITALIC));
        tooltip.add(Component.m_237113_("Perk: Same charge allows a window of time to insta-mine wood.")
                .m_130944_(ChatFormatting.RED, ChatFormatting.ITALIC));
        super.m_7373_(stack, level, tooltip, isAdvanced);
    }

    public DreadmireAxeItem(Tier tier, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // m_5929_ never reads remainingUseDuration, so this value does not set the charge time;
        // the charge ends through m_5810_ after 20 counted ticks.
        return 72000;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }

    /**
     * Initiates the axe's charging state when the player starts using it.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand usedHand) {
        ItemStack itemstack = player.m_21120_(usedHand);

        // The readiness check comes first and returns m_19100_ without touching NBT, so a click
        // during attack cooldown changes no state.
        if (player.m_36403_(0.0f) < 1.0f) {
            LOGGER.debug("Axe charge failed: Attack not ready.");
            return InteractionResultHolder.m_19100_(itemstack);
        }

        CompoundTag nbt = player.getPersistentData();
        long mineBuffEndTime = nbt.m_128454_(NBT_MINE_BUFF_END_TICK);
        long damageBuffEndTime = nbt.m_128454_(NBT_DAMAGE_BUFF_END_TICK);
        long currentTime = level.m_46467_();

        // The end ticks are compared with <=, so the damage buff has to have passed its end tick
        // or been removed before a new charge can start. Example: a charge completes at 1000,
        // giving a damage end of 1100. A click at 1050 fails. But if a hit used up the bonus at
        // 1020, the only end left is the mine end at 1040, so a click from 1040 onward succeeds.
        if (!nbt.m_128471_(NBT_IS_CHARGING) && mineBuffEndTime <= currentTime && damageBuffEndTime <= currentTime) {
            // The NBT writes are guarded by f_46443_, but the sound and m_6672_ below run either
            // way.
            if (!level.f_46443_) {
                nbt.m_128379_(NBT_IS_CHARGING, true);
                nbt.m_128405_(NBT_CHARGE_TICKS, 0);
                // Any old buff keys are already expired here, because the condition above required
                // that; removing them leaves only the new charge state.
                nbt.m_128473_(NBT_MINE_BUFF_END_TICK);
                nbt.m_128473_(NBT_DAMAGE_BUFF_END_TICK);
                LOGGER.debug("Axe charge started.");
            }
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12288_, SoundSource.PLAYERS, 1.0f, 2.0f);
            player.m_6672_(usedHand);
            return InteractionResultHolder.m_19096_(itemstack);
        } else {
            // Each failing reason is checked and logged on its own, so one click can log more than
            // one reason.
            if (nbt.m_128471_(NBT_IS_CHARGING)) {
                LOGGER.debug("Axe charge failed: Already charging.");
            }
            if (mineBuffEndTime > currentTime) {
                LOGGER.debug("Axe charge failed: Mine buff still active until tick {}.", mineBuffEndTime);
            }
            if (damageBuffEndTime > currentTime) {
                LOGGER.debug("Axe charge failed: Damage buff still active until tick {}.", damageBuffEndTime);
            }
            return InteractionResultHolder.m_19100_(itemstack);
        }
    }

    /**
     * Increments charge ticks and applies particle/sound effects while charging.
     * When charge completes do it again but in a loud way.
     */
    @Override
    public void m_5929_(Level level, LivingEntity livingEntity, ItemStack stack, int remainingUseDuration) {
        if (livingEntity instanceof Player player) {
            CompoundTag nbt = player.getPersistentData();

            // If a hit, a release or a slot change has cleared the flag, use is stopped here
            // without changing the counter.
            if (!nbt.m_128471_(NBT_IS_CHARGING)) {
                if (!level.f_46443_) {
                    player.m_5810_();
                }
                return;
            }

            // Unlike the other writes in this class, this counter update is not guarded by
            // f_46443_.
            int currentTicks = nbt.m_128451_(NBT_CHARGE_TICKS);
            currentTicks++;
            nbt.m_128405_(NBT_CHARGE_TICKS, currentTicks);

            if (!level.f_46443_ && level instanceof ServerLevel serverLevel) {
                // One white particle per call for counts 1 through 20, placed at the same hand
                // offset AxeEventHandler uses.
                if (currentTicks <= CHARGE_DURATION_TICKS) {

                    float yawRad = player.m_146908_() * ((float)Math.PI / 180F);

                    Vec3 rightVec = new Vec3(-Mth.m_14089_(yawRad), 0, -Mth.m_14031_(yawRad));
                    Vec3 basePos = player.m_146892_().m_82520_(0, -0.15, 0);
                    Vec3 forwardOffset = player.m_20154_().m_82490_(0.65);
                    Vec3 sideOffset = rightVec.m_82490_(0.6);

                    Vec3 handPos = basePos.m_82549_(forwardOffset).m_82549_(sideOffset);

                    serverLevel.m_8767_(ModParticles.WHITE_FLAME.get(),
                            handPos.f_82479_, handPos.f_82480_, handPos.f_82481_,
                            1,
                            0.01, 0.01, 0.01,
                            0);
                }
            }

            // Reached on the 20th call after the charge started, since m_7203_ sets the counter to
            // 0 and each call adds one before this check.
            if (currentTicks >= CHARGE_DURATION_TICKS) {
                long currentTime = level.m_46467_();
                long mineBuffEndTime = currentTime + MINE_BUFF_DURATION_TICKS;
                long damageBuffEndTime = currentTime + DAMAGE_BUFF_DURATION_TICKS;

                if (!level.f_46443_) {
                    // The flag is written false instead of removed, so AxeEventHandler's interrupt
                    // branch and m_5551_ see no charge and leave the new buff ticks alone.
                    nbt.m_128379_(NBT_IS_CHARGING, false);
                    nbt.m_128356_(NBT_MINE_BUFF_END_TICK, mineBuffEndTime);
                    nbt.m_128356_(NBT_DAMAGE_BUFF_END_TICK, damageBuffEndTime);
                    nbt.m_128473_(NBT_CHARGE_TICKS);
                    LOGGER.debug("Axe charge complete. Mine Buff until {}, Damage Buff until {}.", mineBuffEndTime, damageBuffEndTime);
                }

                // This completion sound is not guarded by f_46443_, unlike the NBT writes above
                // it.
                level.m_6263_(
                        null,
                        player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_11860_,
                        SoundSource.PLAYERS,
                        0.7f,
                        1.5f);

                if (!level.f_46443_ && level instanceof ServerLevel serverLevel) {

                    float yawRad = player.m_146908_() * ((float)Math.PI / 180F);

                    Vec3 rightVec = new Vec3(-Mth.m_14089_(yawRad), 0, -Mth.m_14031_(yawRad));
                    Vec3 basePos = player.m_146892_().m_82520_(0, -0.15, 0);
                    Vec3 forwardOffset = player.m_20154_().m_82490_(0.65);
                    Vec3 sideOffset = rightVec.m_82490_(0.6);
                    Vec3 handPos = basePos.m_82549_(forwardOffset).m_82549_(sideOffset);

                    // Ten particles with wider spread and a little speed mark completion, compared
                    // with the single particle per charging tick.
                    serverLevel.m_8767_(ModParticles.BINDING_FLAME.get(),
                            handPos.f_82479_, handPos.f_82480_, handPos.f_82481_,
                            10,
                            0.08, 0.08, 0.08,
                            0.02);
                }

                // m_5551_ clears state only while the flag is true, so ending use after the flag
                // has gone false keeps the buffs that were just written.
                player.m_5810_();
            }
        }
    }

    /**
     * Cancels the axe charge if the player releases the use key early.
     */
    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity livingEntity, int timeLeft) {
        if (livingEntity instanceof Player player) {
            CompoundTag nbt = player.getPersistentData();
            // An early release also removes both buff keys, although a charge in progress holds
            // none, since m_7203_ removed them when it started.
            if (nbt.m_128471_(NBT_IS_CHARGING)) {
                if (!level.f_46443_) {
                    nbt.m_128473_(NBT_IS_CHARGING);
                    nbt.m_128473_(NBT_CHARGE_TICKS);
                    nbt.m_128473_(NBT_MINE_BUFF_END_TICK);
                    nbt.m_128473_(NBT_DAMAGE_BUFF_END_TICK);
                    LOGGER.debug("Axe charge cancelled by releasing early.");

                    level.m_6263_(
                            null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            SoundEvents.f_11937_,
                            SoundSource.PLAYERS,
                            2.0f,
                            0.9f);
                }
            }
        }
    }

    /**
     * Cancels the axe charge if its use stopped without a release (another hotbar slot, a logout).
     */
    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        // Runs when the player's m_21211_ item is no longer this axe. Only the flag and counter
        // need removing, because the buff keys were cleared when the charge began.
        if (!level.f_46443_ && entity instanceof Player player && player.m_21211_().m_41720_() != this) {
            CompoundTag nbt = player.getPersistentData();
            if (nbt.m_128471_(NBT_IS_CHARGING)) {
                nbt.m_128473_(NBT_IS_CHARGING);
                nbt.m_128473_(NBT_CHARGE_TICKS);
            }
        }
    }

    @Override
    public boolean m_8120_(ItemStack pStack) {
        return false;
    }
}
