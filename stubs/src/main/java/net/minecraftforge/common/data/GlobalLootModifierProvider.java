// Stand-in for Forge's GlobalLootModifierProvider: only what Materials Reworked uses.
package net.minecraftforge.common.data;

public abstract class GlobalLootModifierProvider implements net.minecraft.data.DataProvider {
}
