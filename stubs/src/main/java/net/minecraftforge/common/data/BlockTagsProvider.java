// Stand-in for Forge's BlockTagsProvider: only what Materials Reworked uses.
package net.minecraftforge.common.data;

public abstract class BlockTagsProvider implements net.minecraft.data.DataProvider {
}
