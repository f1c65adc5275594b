// Stand-in for Minecraft's FinishedRecipe: only what Materials Reworked uses.
package net.minecraft.data.recipes;

public interface FinishedRecipe {
}
