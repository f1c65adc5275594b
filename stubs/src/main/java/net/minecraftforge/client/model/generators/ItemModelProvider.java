// Stand-in for Forge's ItemModelProvider: only what Materials Reworked uses.
package net.minecraftforge.client.model.generators;

public abstract class ItemModelProvider extends ModelProvider<ItemModelBuilder> {
}
