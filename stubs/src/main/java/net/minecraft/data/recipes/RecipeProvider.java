// Stand-in for Minecraft's RecipeProvider: only what Materials Reworked uses.
package net.minecraft.data.recipes;

public abstract class RecipeProvider implements net.minecraft.data.DataProvider {
}
