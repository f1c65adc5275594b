// Stand-in for Forge's BlockModelBuilder: only what Materials Reworked uses.
package net.minecraftforge.client.model.generators;

public class BlockModelBuilder extends ModelBuilder<BlockModelBuilder> {
}
