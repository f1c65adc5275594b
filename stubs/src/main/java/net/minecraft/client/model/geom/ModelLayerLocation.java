// Stand-in for Minecraft's ModelLayerLocation: only what Materials Reworked uses.
package net.minecraft.client.model.geom;

public class ModelLayerLocation {
}
