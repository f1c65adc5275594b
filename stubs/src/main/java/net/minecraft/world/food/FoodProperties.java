// Stand-in for Minecraft's FoodProperties: only what Materials Reworked uses.
package net.minecraft.world.food;

public class FoodProperties {
}
