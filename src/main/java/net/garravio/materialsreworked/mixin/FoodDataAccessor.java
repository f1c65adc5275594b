/*
 * Gives other code write access to FoodData's private food level, saturation and exhaustion fields
 * through three Mixin accessor setters, so those values can be set directly rather than through
 * FoodData's own methods.
 */
package net.garravio.materialsreworked.mixin;

import net.minecraft.world.food.FoodData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(FoodData.class)
public interface FoodDataAccessor {
    @Accessor("foodLevel")
    void materialsreworked$setFoodLevel(int foodLevel);

    @Accessor("saturationLevel")
    void materialsreworked$setSaturation(float saturation);

    @Accessor("exhaustionLevel")
    void materialsreworked$setExhaustion(float exhaustion);
}
