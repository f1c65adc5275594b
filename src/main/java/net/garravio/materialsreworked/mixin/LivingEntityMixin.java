/*
 * Changes how living entities take one damage type and how players use air. Hurt calls whose
 * source matches DamageTypes.f_268493_ are refused for every LivingEntity. Inside baseTick,
 * vanilla's decreaseAirSupply call is redirected to modifyAirDrain, which for a player under water
 * without MobEffects.f_19608_ drains only every AIR_DECREMENT_INTERVAL ticks. After the same tick,
 * handleAirRestoration sets a player's air straight to MAX_AIR once out of water. Both player
 * paths step aside whenever m_6060_ or m_20077_ is true.
 */
package net.garravio.materialsreworked.mixin;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.fluids.FluidType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin {

    /**
     * Counts underwater ticks since the last real drain, per entity. With an interval of 2 it goes
     * 1 (no drain), then 2, which resets it to 0 and drains, so air falls once every two ticks. It
     * is not reset on leaving water, so a dive can drain on its very first tick.
     */
    @Unique
    private int airCounter = 0;

    // Change this number to adjust drain rate (higher = slower drain)
    private static final int AIR_DECREMENT_INTERVAL = 2;
    private static final int MAX_AIR = 300;  // Default Minecraft max air

    @Shadow
    protected abstract int m_7302_(int oxygen);  // decreaseAirSupply

    @Inject(method = "hurt", at = @At("HEAD"), cancellable = true)
    private void preventWitherDamage(DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
        // Setting a return value at HEAD ends hurt before any of its body runs, so callers get
        // false and the damage is not applied; every other source passes through untouched.
        if (source.m_276093_(DamageTypes.f_268493_)) {
            cir.setReturnValue(false);
        }
    }

    /**
     * Only the decreaseAirSupply call inside baseTick is replaced. Whatever this method returns
     * stands in for that call's result, so returning currentAir unchanged means no air is lost
     * that tick.
     */
    @Redirect(
            method = "baseTick()V",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/LivingEntity;decreaseAirSupply(I)I"
            )
    )
    private int modifyAirDrain(LivingEntity instance, int currentAir) {

        if (instance instanceof Player player) {

            // In these states the plain m_7302_ drain runs on every tick and airCounter is left
            // untouched.
            if (player.m_6060_() || player.m_20077_()) {
                return this.m_7302_(currentAir);
            }

            // Only apply slower drain while underwater
            FluidType water = ForgeMod.WATER_TYPE.get();
            // Only the water fluid type counts here; a player in any other fluid falls through to
            // the normal drain at the end.
            boolean isUnderwater = instance.isInFluidType(water);

            // A player with MobEffects.f_19608_ skips the slowed path and takes the unmodified
            // call below instead.
            if (isUnderwater && !player.m_21023_(MobEffects.f_19608_)) {
                if (++airCounter >= AIR_DECREMENT_INTERVAL) {
                    airCounter = 0;
                    return m_7302_(currentAir); // normal drain (1)
                }
                return currentAir; // no air drain (0)
            }
        }

        // Non-player entities, players out of water and players with MobEffects.f_19608_ all reach
        // this call.
        return m_7302_(currentAir); // normal drain (1)
    }

    /**
     * Runs at the end of baseTick, after any drain above. A player out of water with 120 air is
     * set to 300 in one tick.
     */
    @Inject(method = "baseTick()V", at = @At("TAIL"))
    private void handleAirRestoration(CallbackInfo ci) {
        // The double cast is needed because the mixin class is not a LivingEntity subtype at
        // compile time; at runtime this is the target entity.
        LivingEntity entity = (LivingEntity)(Object)this;

        // Only apply to players
        if (entity instanceof Player player) {
            // Mirrors the check in modifyAirDrain, so in those states no refill happens here
            // either.
            if (player.m_6060_() || player.m_20077_()) {
                return;
            }

            // If player is above water and not at max air
            if (!entity.isInFluidType(ForgeMod.WATER_TYPE.get()) &&
                    entity.m_20146_() < MAX_AIR) {
                // Instantly set to max air
                entity.m_20301_(MAX_AIR);
            }
        }
    }
}
