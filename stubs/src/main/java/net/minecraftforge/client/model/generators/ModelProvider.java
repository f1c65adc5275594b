// Stand-in for Forge's ModelProvider: only what Materials Reworked uses.
package net.minecraftforge.client.model.generators;

public abstract class ModelProvider<T extends ModelBuilder<T>> implements net.minecraft.data.DataProvider {
}
