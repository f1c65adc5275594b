// Stand-in for Minecraft's RecipeCategory: only what Materials Reworked uses.
package net.minecraft.data.recipes;

public enum RecipeCategory {
    ;
}
