/*
 * Stops FoodData's tick from doing anything by cancelling it at its head, so no food, saturation
 * or exhaustion change from that tick ever runs for any player.
 */
package net.garravio.materialsreworked.mixin;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(FoodData.class)
public abstract class FoodDataMixin {

    @Shadow private int f_38696_;
    @Shadow private float f_38697_;
    @Shadow private float f_38698_;

    // Prevent saturation and food changes in FoodData
    @Inject(method = "tick", at = @At("HEAD"), cancellable = true)
    private void disableVanillaUpdates(Player player, CallbackInfo ci) {
        // Cancelling at HEAD means none of the original tick body runs on any call; the fields can
        // still be written by other paths, such as the setters FoodDataAccessor exposes.
        ci.cancel();
    }

}
