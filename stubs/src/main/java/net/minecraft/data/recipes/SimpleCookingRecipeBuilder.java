// Stand-in for Minecraft's SimpleCookingRecipeBuilder: only what Materials Reworked uses.
package net.minecraft.data.recipes;

public class SimpleCookingRecipeBuilder {
}
