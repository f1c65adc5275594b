// Stand-in for Forge's ItemModelBuilder: only what Materials Reworked uses.
package net.minecraftforge.client.model.generators;

public class ItemModelBuilder extends ModelBuilder<ItemModelBuilder> {
}
