// Stand-in for Forge's ModelBuilder: only what Materials Reworked uses.
package net.minecraftforge.client.model.generators;

public class ModelBuilder<T extends ModelBuilder<T>> extends ModelFile {
}
