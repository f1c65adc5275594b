// Stand-in for Forge's BlockStateProvider: only what Materials Reworked uses.
package net.minecraftforge.client.model.generators;

public abstract class BlockStateProvider implements net.minecraft.data.DataProvider {
}
