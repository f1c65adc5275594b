// Stand-in for Minecraft's FoodData: only what Materials Reworked uses.
package net.minecraft.world.food;

public class FoodData {
}
