/*
 * Changes survival stats at the end of each server player's tick. Every 70 ticks it heals 1 point
 * when health is below maximum and the f_19615_ effect is absent. Every 5000 ticks it takes one
 * food point, down to 0. Every tick it sets saturation and exhaustion to 0 through the
 * FoodDataAccessor mixin.
 */
package net.garravio.materialsreworked.mechanics;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodData;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.garravio.materialsreworked.MaterialsReworked;
import net.garravio.materialsreworked.mixin.FoodDataAccessor;

@Mod.EventBusSubscriber(modid = "materialsreworked")
public class PlayerHandler {
    private static final int HEAL_TICKS = 70;
    private static final int HUNGER_TICKS = 5000;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        if (!(event.player instanceof ServerPlayer player)) {
            return;
        }

        if (player.m_9236_().m_5776_()) {
            return;
        }

        // The tick counter modulo 70 hits at ticks 0, 70, 140 and so on, 3.5 seconds apart at 20
        // ticks per second.
        if (player.f_19797_ % HEAL_TICKS == 0) {
            if (player.m_21223_() < player.m_21233_() &&
                    !player.m_21023_(MobEffects.f_19615_)) {
                player.m_5634_(1.0f);
                MaterialsReworked.LOGGER.info("HEALED to: {}", player.m_21223_());
            }
        }

        // 5000 ticks is 250 seconds at 20 ticks per second; a food level of 0 stays at 0.
        if (player.f_19797_ % HUNGER_TICKS == 0) {
            FoodData foodData = player.m_36324_();
            int currentFood = foodData.m_38702_();
            ((FoodDataAccessor)foodData).materialsreworked$setFoodLevel(
                    Math.max(currentFood - 1, 0)
            );
            MaterialsReworked.LOGGER.info("HUNGER now: {}", currentFood - 1);
        }

        // Unlike the timed steps, this runs every tick.
        FoodData foodData = player.m_36324_();
        ((FoodDataAccessor)foodData).materialsreworked$setSaturation(0.0F);
        ((FoodDataAccessor)foodData).materialsreworked$setExhaustion(0.0F);
    }
}
