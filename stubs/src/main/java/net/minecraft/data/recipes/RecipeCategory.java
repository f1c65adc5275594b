// Stand-in for Minecraft's RecipeCategory: only what Materials Reworked uses.
package net.minecraft.data.recipes;

/**
 * Only four of Minecraft's categories exist here.
 */
public enum RecipeCategory {
    TOOLS("tools", "equipment"),
    COMBAT("combat", "equipment"),
    FOOD("food", "misc"),
    MISC("misc", "misc");

    /** The recipe advancement's folder, and the crafting book category written in crafting recipes. */
    final String folder;
    final String craftingBook;

    RecipeCategory(String folder, String craftingBook) {
        this.folder = folder;
        this.craftingBook = craftingBook;
    }
}
