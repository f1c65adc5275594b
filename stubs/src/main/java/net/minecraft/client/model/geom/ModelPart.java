// Stand-in for Minecraft's ModelPart: only what Materials Reworked uses.
package net.minecraft.client.model.geom;

public final class ModelPart {
}
