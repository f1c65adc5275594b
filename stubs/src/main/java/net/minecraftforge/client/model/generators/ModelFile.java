// Stand-in for Forge's ModelFile: only what Materials Reworked uses.
package net.minecraftforge.client.model.generators;

public abstract class ModelFile {
}
