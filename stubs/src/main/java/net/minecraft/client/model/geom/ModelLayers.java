// Stand-in for Minecraft's ModelLayers: only what Materials Reworked uses.
package net.minecraft.client.model.geom;

public class ModelLayers {
}
