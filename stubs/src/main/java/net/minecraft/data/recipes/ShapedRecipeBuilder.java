// Stand-in for Minecraft's ShapedRecipeBuilder: only what Materials Reworked uses.
package net.minecraft.data.recipes;

public class ShapedRecipeBuilder {
}
