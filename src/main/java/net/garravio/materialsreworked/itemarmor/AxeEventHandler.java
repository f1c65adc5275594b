/*
 * Adds the Dreadmire Axe's effects through three Forge event listeners that share per-player
 * persistent NBT with DreadmireAxeItem, using the same key strings. The hurt listener cancels a
 * charge that is still in progress when the player is hit. It also adds a one-time flat bonus to a
 * hit made while the damage buff's end tick is still ahead of the level time. The left-click
 * listener breaks tagged wood blocks at once while the mine buff lasts, and the tick listener
 * draws one particle beside the player while either buff runs. DreadmireAxeItem writes these keys
 * and this class reads or removes them, so both copies of each key string must stay identical.
 */
package net.garravio.materialsreworked.itemarmor;

import com.mojang.logging.LogUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.garravio.materialsreworked.render.ModParticles;

import org.slf4j.Logger;

/**
 * Handles event listeners for the Dreadmire Axe's active perks and buffs.
 */
@Mod.EventBusSubscriber(modid = "materialsreworked")
public class AxeEventHandler {

    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * These keys must match the strings in DreadmireAxeItem character for character, since both
     * classes work on the same player tag.
     */
    private static final String NBT_IS_CHARGING = "materialsreworked:axe_is_charging";
    private static final String NBT_CHARGE_TICKS = "materialsreworked:axe_charge_ticks";
    private static final String NBT_MINE_BUFF_END_TICK = "materialsreworked:axe_mine_buff_end";
    private static final String NBT_DAMAGE_BUFF_END_TICK = "materialsreworked:axe_damage_buff_end";

    /**
     * Added as a flat amount, not multiplied: a 12-damage hit becomes 21 and a 3-damage hit
     * becomes 12.
     */
    private static final float AXE_BASE_DAMAGE = 9.0f;


    /**
     * Interrupts a player's axe charging state if they take damage, and applies
     * the charged bonus damage when a buffed player hits something.
     *
     * @param event The LivingHurtEvent.
     */
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        LivingEntity target = event.getEntity();
        DamageSource source = event.getSource();
        Level level = target.m_9236_();

        // Interrupt charging on player damage
        if (target instanceof Player player && !level.f_46443_) {
            CompoundTag nbt = player.getPersistentData();
            // Only an unfinished charge is interrupted; when a charge completes, DreadmireAxeItem
            // writes this flag false, so hits taken while the buffs run leave them in place.
            if (nbt.m_128471_(NBT_IS_CHARGING)) {
                // All four keys go, so the player has to start a fresh charge from zero.
                nbt.m_128473_(NBT_IS_CHARGING);
                nbt.m_128473_(NBT_CHARGE_TICKS);
                nbt.m_128473_(NBT_MINE_BUFF_END_TICK);
                nbt.m_128473_(NBT_DAMAGE_BUFF_END_TICK);
                player.m_5810_();
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_12347_, SoundSource.PLAYERS, 0.7f, 0.8f);
            }
        }

        // Apply bonus damage if the attacker has the buff
        if (!level.f_46443_ && !source.m_269014_() && source.m_7639_() instanceof Player attacker) {
            // The weapon is read from the attacker's m_21205_ stack at hit time, so switching away
            // from the axe skips the bonus and keeps the buff for later.
            if (attacker.m_21205_().m_41720_() instanceof DreadmireAxeItem) {
                CompoundTag nbt = attacker.getPersistentData();
                long damageBuffEndTime = nbt.m_128454_(NBT_DAMAGE_BUFF_END_TICK);
                long currentTime = level.m_46467_();

                // The comparison is strict: with an end tick of 1100, a hit at tick 1099 gets the
                // bonus and a hit at tick 1100 does not.
                boolean buffActive = damageBuffEndTime > currentTime;

                if (buffActive) {
                    // The key is removed before the damage changes, so only one hit per charge
                    // gets the bonus. Removing it also stops the tick particles once the mine buff
                    // has ended, and lets DreadmireAxeItem accept a new charge before the 100-tick
                    // window would have closed.
                    nbt.m_128473_(NBT_DAMAGE_BUFF_END_TICK);

                    LOGGER.debug("Damage Buff Consumed (NBT key removed)");

                    float originalDamage = event.getAmount();
                    float bonusDamage = AXE_BASE_DAMAGE;
                    event.setAmount(originalDamage + bonusDamage);

                    LOGGER.info("Dreadmire Axe Charged Hit! Original: {}, Bonus: {}, Total: {}", originalDamage, bonusDamage, event.getAmount());

                    // m_8767_ is called on ServerLevel, so the sound and particles are played only
                    // after this cast succeeds.
                    if (level instanceof ServerLevel serverLevel) {

                        serverLevel.m_6263_(
                                null,
                                target.m_20185_(), target.m_20186_(), target.m_20189_(),
                                SoundEvents.f_215771_,
                                SoundSource.PLAYERS,
                                1.0f,
                                0.7f);

                        // The particle spread scales with the target's m_20205_ and m_20206_, so
                        // larger targets get a wider cloud.
                        serverLevel.m_8767_(ModParticles.BINDING_FLAME.get(),
                                target.m_20185_(), target.m_20227_(0.6), target.m_20189_(),
                                25,
                                target.m_20205_() * 0.7, target.m_20206_() * 0.6, target.m_20205_() * 0.7,
                                0.05);
                    }
                }
            }
        }
    }

    /**
     * Handles the Insta-Mine Perk. If this is active, this crudely removes blocks carrying the checked wood tags instantly, costing durability.
     *
     * @param event The player interact event.
     */
    @SubscribeEvent
    public static void onPlayerLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        Player player = event.getEntity();
        Level level = event.getLevel();
        ItemStack heldItem = event.getItemStack();

        // This handler reads the stack from the event rather than m_21205_, so it checks the item
        // in whichever hand the event reports.
        if (level.f_46443_ || !(heldItem.m_41720_() instanceof DreadmireAxeItem)) {
            return;
        }

        CompoundTag nbt = player.getPersistentData();
        long mineBuffEnd = nbt.m_128454_(NBT_MINE_BUFF_END_TICK);
        long currentTime = level.m_46467_();

        // Strict comparison, as in the hurt handler: the 40-tick mine window ends on its end tick.
        if (mineBuffEnd > currentTime) {
            BlockPos pos = event.getPos();
            BlockState blockState = level.m_8055_(pos);

            // A block matching either of the two tags qualifies; any other block is left to normal
            // mining.
            if (blockState.m_204336_(BlockTags.f_13106_) || blockState.m_204336_(BlockTags.f_13090_)) {
                LOGGER.info("Dreadmire Axe Insta-Mine Triggered");

                // Crude way of breaking the block
                level.m_46953_(pos, true, player);

                // One point of durability per block broken this way, on the stack from the event,
                // with the event's hand passed to m_21190_.
                heldItem.m_41622_(1, player, p -> p.m_21190_(event.getHand()));

                player.m_6674_(event.getHand());

                // Cancelling after the block is already removed keeps the normal left-click
                // handling from going on with that position.
                event.setCanceled(true);

            }
        }
    }

    /**
     * Spawns cool particles if the axe perk is active.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // The work runs only in the END phase and only when m_5776_ is false, so it happens once
        // per tick.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_()) {
            return;
        }

        Player player = event.player;

        if (!(player.m_21205_().m_41720_() instanceof DreadmireAxeItem)) {
            return;
        }

        CompoundTag nbt = player.getPersistentData();
        long mineBuffEndTime = nbt.m_128454_(NBT_MINE_BUFF_END_TICK);
        long damageBuffEndTime = nbt.m_128454_(NBT_DAMAGE_BUFF_END_TICK);
        long currentTime = player.m_9236_().m_46467_();

        // Either buff keeps the particles going. After a charge this means up to 100 ticks, or up
        // to 40 if a hit has already used up the damage buff.
        if (mineBuffEndTime > currentTime || damageBuffEndTime > currentTime) {
            Level level = player.m_9236_();
            if (level instanceof ServerLevel serverLevel) {

                // The yaw is converted from degrees to radians. rightVec is then the horizontal
                // unit vector (-cos, 0, -sin): at yaw 0 it is (-1, 0, 0), at yaw 90 it is (0, 0,
                // -1).
                float yawRad = player.m_146908_() * ((float)Math.PI / 180F);

                Vec3 rightVec = new Vec3(-Mth.m_14089_(yawRad), 0, -Mth.m_14031_(yawRad));
                Vec3 basePos = player.m_146892_().m_82520_(0, -0.15, 0);
                Vec3 forwardOffset = player.m_20154_().m_82490_(0.65);
                Vec3 sideOffset = rightVec.m_82490_(0.6);

                // The point is the m_146892_ position lowered by 0.15, plus 0.65 along m_20154_
                // and 0.6 along rightVec. DreadmireAxeItem uses the same math, so these particles
                // appear where the charging particles did.
                Vec3 handPos = basePos.m_82549_(forwardOffset).m_82549_(sideOffset);

                // One particle per tick with almost no spread and zero speed, giving a steady
                // trail at that point.
                serverLevel.m_8767_(ModParticles.BINDING_FLAME.get(),
                        handPos.f_82479_, handPos.f_82480_, handPos.f_82481_,
                        1 ,0.01, 0.01, 0.01, 0);
            }
        }
    }

}
